/*
 * Implements the metadata service over the platform's MetadataDao, serializer, query service and
 * caches. DeployMetadata objects come from classpath resources or XML strings, modify rewrites the
 * design XML they hold in place, and deployMetadata persists them in one transaction before
 * rebuilding runtime metadata for the forms touched. The two lookups memoize their results, one
 * per thread and one in an entity-scoped local cache.
 */
package kd.fi.bd.business.service.metadata.impl;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.cache.ThreadCache;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.serialization.DcxmlSerializer;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.ext.fi.accountref.ThreadCacheKey;
import kd.bos.metadata.AbstractDesignMeta;
import kd.bos.metadata.DesignMeta;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.deploy.DeployMetadata;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.util.StringUtils;
import kd.fi.bd.business.service.cache.EntityLocalCacheService;
import kd.fi.bd.business.service.metadata.IMetadataService;
import kd.fi.bd.business.service.metadata.IModifyParam;
import kd.fi.bd.business.service.metadata.MetadataFile;
import kd.fi.bd.business.service.metadata.enums.MulLang;
import kd.fi.bd.business.service.metadata.utils.XMLUtil;
import kd.fi.bd.interfaces.service.CacheService;

import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;

public class MetadataServiceImpl implements IMetadataService {


    @Override
    public void deployMetadata(List<DeployMetadata> deployMetadataList) {
        // Every DAO call below shares this one handle, so an exception anywhere rolls back deploys
        // already done earlier in the loop.
        try (TXHandle tx = TX.required()) {
            try {
                // 收集需要重建运行态的表单id，开发类型为2时取主表id，合并重复
                Set<String> subFormIds = new HashSet<>(deployMetadataList.size());
                // Every entry is deployed, but only non-multilanguage entries add form ids, so
                // language packages never trigger a rebuild by themselves.
                for (DeployMetadata deployMetadata : deployMetadataList) {
                    MetadataDao.deployMetadata(deployMetadata, deployMetadata.getBizunitId(), deployMetadata.getBizappId());
                    if (!deployMetadata.isMultilanguage()) {
                        for (final AbstractDesignMeta abstractDesignMeta : deployMetadata.getDesignMetas()) {
                            if (abstractDesignMeta instanceof DesignMeta) {
                                DesignMeta designMeta = (DesignMeta) abstractDesignMeta;
                                // Dev type "2" maps to the master id, so such metas and their
                                // master collapse into one set entry and one rebuild.
                                if ("2".equalsIgnoreCase(designMeta.getDevType())) {
                                    subFormIds.add(designMeta.getMasterId());
                                } else {
                                    subFormIds.add(designMeta.getId());
                                }
                            }
                        }
                    }
                }
                // Clearing runs once for all ids before any rebuild, so no clear can wipe a
                // runtime form rebuilt earlier in the loop.
                MetadataDao.clearSubRuntimeMeta(new ArrayList<>(subFormIds));
                // 重建运行态元数据
                for (final String subFormId : subFormIds) {
                    MetadataDao.rebuildRuntimeMetaById(subFormId);
                }
            } catch (Exception ex) {
                // Rollback is marked before rethrowing so that closing the handle does not commit
                // the partial deploy.
                tx.markRollback();
                throw ex;
            }
        }
    }

    @Override
    public DeployMetadata deserializeFromString(String content) {
        // A new serializer is built on each call with DeployMetadata's binder and
        // setColloctionIgnorePKValue(true) applied before parsing.
        DcxmlSerializer serializer = new DcxmlSerializer(DeployMetadata.getDCBinder());
        serializer.setColloctionIgnorePKValue(true);
        return (DeployMetadata) serializer.deserializeFromString(content, null);
    }

    @Override
    public List<DeployMetadata> loadMetadataFromResource(MetadataFile metadataFile) {
        List<DeployMetadata> result = new ArrayList<>(2);
        String formNumber = metadataFile.getFormNumber();
        String subDir = metadataFile.getSubDir();
        // The base file always comes first, then one entry per language in array order:
        // cn_customer with [zh_CN] yields cn_customer.dym then cn_customer.zh_CN.dymx; a null
        // array loads only the base.
        result.add(load(subDir, formNumber + ".dym"));
        MulLang[] mulLang = metadataFile.getMulLang();
        if (mulLang != null) {
            for (MulLang lang : mulLang) {
                result.add(load(subDir, lang.getMetadataFileName(formNumber)));
            }
        }
        return result;
    }

    private DeployMetadata load(String subDir, String fileName) {
        String path = "metadata/";
        // subDir is appended verbatim with no separator added, so it must end in "/": subDir
        // "sub/" and "x.dym" resolve to metadata/sub/x.dym.
        if (StringUtils.isNotEmpty(subDir)) {
            path += subDir;
        }
        try (InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream(path + fileName)) {
            // A missing resource throws IllegalArgumentException naming the file; read failures
            // surface as an unchecked RuntimeException.
            if (inputStream != null) {
                return deserializeFromString(IOUtils.toString(inputStream, StandardCharsets.UTF_8));
            } else {
                throw new IllegalArgumentException("not find metadata: " + fileName);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void modify(DeployMetadata deployMetadata, IModifyParam... params) {
        for (AbstractDesignMeta designMeta : deployMetadata.getDesignMetas()) {
            Document dataXML = null;
            try {
                for (IModifyParam param : params) {
                    // 判断当前元素是否是处理范围
                    if (param.modifiable(designMeta)) {
                        // The XML is parsed lazily and at most once per meta, every accepting
                        // param edits that same Document in param order, and metas no param
                        // accepts keep their original string.
                        if (dataXML == null) {
                            dataXML = XMLUtil.parseString(designMeta.getDataXml());
                        }
                        XMLUtil.updateNodeValue(dataXML, param.getModifyArgs());
                    }
                }
                if (dataXML != null) {
                    // 更新设计时元数据
                    designMeta.setDataXml(XMLUtil.xmlToString(dataXML));
                }
            } catch (DocumentException | IOException e) {
                // The first parse or write error aborts the whole call; metas handled before it
                // keep their rewritten XML.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public boolean containsDbProperty(String entityId, String dbProperty) {
        // Memoized per thread by entity id and property, so repeated checks in one thread load the
        // entity type only once.
        return (Boolean) ThreadCache.get(ThreadCacheKey.getEntityContainsDbPropertyKey(entityId, dbProperty),
                () -> {
                    MainEntityType entityType = EntityMetadataCache.getDataEntityType(entityId);
                    DynamicProperty property = entityType.getProperty(dbProperty);
                    // A property that exists but has an empty alias counts as absent.
                    return property != null && StringUtils.isNotEmpty(property.getAlias());
                });
    }

    @Override
    public List<String> findEntityIdTableName(String tableName) {
        CacheService<String, List<String>> cacheService = getCacheService();
        // The key keeps tableName as given while the query lowercases it, so "T_X" and "t_x" are
        // cached under separate keys yet both query tablename "t_x".
        String key = "findEntityIdTableName_" + tableName;
        return cacheService.getOrLoadSync(key, () -> {
            List<String> result = new ArrayList<>(10);
            try (DataSet dataSet = QueryServiceHelper.queryDataSet(this.getClass().getName(), "bos_entityobject",
                    "id", new QFilter("tablename", "=", tableName.toLowerCase(Locale.ENGLISH)).toArray(), "")) {
                for (Row row : dataSet) {
                    result.add(row.getString("id"));
                }
            }
            return result;
        }, -1);
    }

    /**
     * A new cache service over bos_entityobject is built on each call; T is inferred as
     * List<String> at the call site.
     */
    private <T> CacheService<String, T> getCacheService() {
        return new EntityLocalCacheService<>("bos_entityobject");
    }
}
