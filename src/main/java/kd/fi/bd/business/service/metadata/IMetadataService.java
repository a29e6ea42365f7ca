/*
 * Defines the metadata operations: loading DeployMetadata from classpath resources or XML strings,
 * editing their design XML through modify parameters, deploying them, and answering entity lookups
 * by property or table name.
 */
package kd.fi.bd.business.service.metadata;

import java.util.List;

import kd.bos.metadata.deploy.DeployMetadata;

/**
 * modify returns nothing and edits the given DeployMetadata in place, so it has to run before
 * deployMetadata for its changes to be deployed.
 */
public interface IMetadataService {

    /**
     * 元数据部署
     *
     * @param deployMetadataList 部署参数
     */
    void deployMetadata(List<DeployMetadata> deployMetadataList);

    /**
     * 将xml字符串反序列化为元数据
     *
     * @param content xml
     *
     * @return DeployMetadata
     */
    DeployMetadata deserializeFromString(String content);

    /**
     * 从resource加载元数据
     *
     * @param metadataFile MetadataFile
     *
     * @return List&lt;DeployMetadata&gt;
     */
    List<DeployMetadata> loadMetadataFromResource(MetadataFile metadataFile);

    /**
     * 修改表单元数据
     *
     * @param designMeta DeployMetadata
     * @param params     IModifyParam
     */
    void modify(DeployMetadata designMeta, IModifyParam... params);

    /**
     * 根据表单标识判断是否包含dbProperty
     *
     * @param entityId 表单标识
     * @param dbProperty 字段key
     *
     * @return true/false
     */
    boolean containsDbProperty(String entityId, String dbProperty);

    /**
     * 根据表名获取对应的实体标识id
     *
     * @param tableName 表名
     * @return id
     */
    List<String> findEntityIdTableName(String tableName);

}
