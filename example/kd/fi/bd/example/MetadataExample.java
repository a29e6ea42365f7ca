/*
 * An example caller: loads the sample form cn_customer with its zh_CN file, changes one entity
 * field's FieldName and one form field's Visible, deploys the result on the platform stand-in and
 * prints the changed DataXml and the two lookups.
 */
package kd.fi.bd.example;

import java.util.Arrays;
import java.util.List;

import kd.bos.metadata.AbstractDesignMeta;
import kd.bos.metadata.deploy.DeployMetadata;
import kd.fi.bd.business.service.metadata.IMetadataService;
import kd.fi.bd.business.service.metadata.IModifyParam;
import kd.fi.bd.business.service.metadata.MetadataFile;
import kd.fi.bd.business.service.metadata.MetadataServiceHelper;
import kd.fi.bd.business.service.metadata.enums.FieldType;
import kd.fi.bd.business.service.metadata.enums.FormAp;
import kd.fi.bd.business.service.metadata.enums.MulLang;
import kd.fi.bd.business.service.metadata.field.FieldName;
import kd.fi.bd.business.service.metadata.field.FieldVisible;
import kd.fi.bd.business.service.metadata.impl.MetadataServiceImpl;
import kd.fi.bd.business.service.metadata.utils.XMLModifyArg;

/**
 * 元数据服务示例
 */
public class MetadataExample {

    /**
     * 只修改根节点为root的元数据
     */
    public static class RootModifyParam implements IModifyParam {
        /**
         * The root element name that a design meta's XML must begin with before this param's edits
         * apply to it.
         */
        private final String root;
        private final List<XMLModifyArg> modifyArgs;

        /**
         * Every arg passed here is applied to the same metas, so one param can carry several edits
         * for one root.
         */
        public RootModifyParam(String root, XMLModifyArg... modifyArgs) {
            this.root = root;
            this.modifyArgs = Arrays.asList(modifyArgs);
        }

        @Override
        public List<XMLModifyArg> getModifyArgs() {
            return modifyArgs;
        }

        @Override
        public boolean modifiable(AbstractDesignMeta designMeta) {
            // This is a plain prefix test on the raw string. "<EntityMetadata" also matches any
            // root whose name starts with EntityMetadata. XML that has a declaration or leading
            // whitespace before its root never matches.
            return designMeta.getDataXml().startsWith("<" + root);
        }
    }

    public static void main(String[] args) {
        // As the tests check, this gives two deploy units: the base file first, then the zh_CN
        // file. So get(0) is the base unit.
        List<DeployMetadata> metadata = MetadataServiceHelper.loadMetadataFromResource(
                new MetadataFile("cn_customer", new MulLang[]{MulLang.zh_CN}));
        // The root filter sends the FieldName edit only to the entity XML and the Visible edit
        // only to the form XML, although both params see every design meta of the base unit.
        MetadataServiceHelper.modify(metadata.get(0),
                new RootModifyParam("EntityMetadata", FieldName.create(FieldType.AmountField, "amount", "fnewamount")),
                new RootModifyParam("FormMetadata", FieldVisible.create(FormAp.FieldAp, "amount",
                        FieldVisible.Visible.NEW, FieldVisible.Visible.edit)));
        // The edits must come before the deploy, because the runtime entities are rebuilt from the
        // XML as it stands at deploy time.
        MetadataServiceHelper.deployMetadata(metadata);
        for (AbstractDesignMeta designMeta : metadata.get(0).getDesignMetas()) {
            System.out.println(designMeta.getDataXml());
        }
        // These lookups read the runtime entities that the deploy above built, so they only give
        // results after it. The test expects qty to be false because its alias is empty.
        IMetadataService service = new MetadataServiceImpl();
        System.out.println("findEntityIdTableName(t_cn_customer): " + service.findEntityIdTableName("t_cn_customer"));
        System.out.println("containsDbProperty(cn_customer, amount): " + service.containsDbProperty("cn_customer", "amount"));
        System.out.println("containsDbProperty(cn_customer, qty): " + service.containsDbProperty("cn_customer", "qty"));
    }
}
