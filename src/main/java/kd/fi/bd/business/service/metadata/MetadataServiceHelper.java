/*
 * Exposes the deploy, deserialize, load and modify operations as static methods, all delegating to
 * one MetadataServiceImpl created when this class initializes.
 */
package kd.fi.bd.business.service.metadata;

import java.util.List;

import kd.bos.metadata.deploy.DeployMetadata;
import kd.fi.bd.business.service.metadata.impl.MetadataServiceImpl;

public class MetadataServiceHelper {

    /**
     * One instance shared by every caller; containsDbProperty and findEntityIdTableName are not
     * reachable through this helper.
     */
    private static final IMetadataService SERVICE = new MetadataServiceImpl();

    private static IMetadataService getService() {
        return SERVICE;
    }

    public static void deployMetadata(List<DeployMetadata> deployMetadataList) {
        getService().deployMetadata(deployMetadataList);
    }

    public static DeployMetadata deserializeFromString(String content) {
        return getService().deserializeFromString(content);
    }

    public static List<DeployMetadata> loadMetadataFromResource(MetadataFile metadataFile) {
        return getService().loadMetadataFromResource(metadataFile);
    }

    public static void modify(DeployMetadata deployMetadata, IModifyParam... params) {
        getService().modify(deployMetadata, params);
    }
}
