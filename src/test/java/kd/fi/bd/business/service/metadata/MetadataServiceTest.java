/*
 * Tests each job of the metadata service through MetadataServiceHelper and MetadataServiceImpl on
 * the sample files under metadata/, then the rules that those jobs rest on.
 */
package kd.fi.bd.business.service.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.metadata.deploy.DeployMetadata;
import kd.fi.bd.business.service.metadata.enums.FieldType;
import kd.fi.bd.business.service.metadata.enums.FormAp;
import kd.fi.bd.business.service.metadata.enums.MulLang;
import kd.fi.bd.business.service.metadata.field.FieldName;
import kd.fi.bd.business.service.metadata.field.FieldVisible;
import kd.fi.bd.business.service.metadata.impl.MetadataServiceImpl;
import kd.fi.bd.example.MetadataExample.RootModifyParam;

/**
 * 元数据服务测试
 */
public class MetadataServiceTest {
    private final IMetadataService service = new MetadataServiceImpl();

    /**
     * The tests below treat index 0 as the base unit and index 1 as the zh_CN unit. They also
     * treat design meta 0 as the form and design meta 1 as the entity.
     */
    private static List<DeployMetadata> loadCustomer() {
        return MetadataServiceHelper.loadMetadataFromResource(new MetadataFile("cn_customer", new MulLang[]{MulLang.zh_CN}));
    }

    @Test
    public void loadsBaseFileThenLanguageFile() {
        List<DeployMetadata> metadata = loadCustomer();
        // Expects the base file and then the language file, with only the second one flagged as
        // multilingual.
        assertEquals(2, metadata.size());
        assertFalse(metadata.get(0).isMultilanguage());
        assertTrue(metadata.get(1).isMultilanguage());
    }

    @Test
    public void deserializesXmlString() {
        // DataXml is escaped text inside the outer XML, so &lt;FormMetadata/&gt; reads back as the
        // string <FormMetadata/>. BizappId, BizunitId and Multilanguage are left out here.
        DeployMetadata metadata = MetadataServiceHelper.deserializeFromString("<DeployMetadata><DesignMetas><DesignMeta>"
                + "<Id>cn_x</Id><DataXml>&lt;FormMetadata/&gt;</DataXml></DesignMeta></DesignMetas></DeployMetadata>");
        assertEquals("cn_x", metadata.getDesignMetas().get(0).getId());
        assertEquals("<FormMetadata/>", metadata.getDesignMetas().get(0).getDataXml());
    }

    @Test
    public void modifiesFieldNameAndVisible() {
        DeployMetadata metadata = loadCustomer().get(0);
        MetadataServiceHelper.modify(metadata,
                new RootModifyParam("EntityMetadata", FieldName.create(FieldType.AmountField, "amount", "fnewamount")),
                new RootModifyParam("FormMetadata", FieldVisible.create(FormAp.FieldAp, "amount", FieldVisible.Visible.NEW,
                        FieldVisible.Visible.edit)));
        // The expected text shows that the two Visible values are written joined by a comma, with
        // NEW given as new.
        assertTrue(metadata.getDesignMetas().get(0).getDataXml().contains("<Visible>new,edit</Visible>"));
        assertTrue(metadata.getDesignMetas().get(1).getDataXml().contains("<FieldName>fnewamount</FieldName>"));
    }

    @Test
    public void deploysAndRebuildsRuntime() {
        // Deploying rebuilds the runtime entity, and this test reads the table name and the amount
        // alias back from that entity.
        MetadataServiceHelper.deployMetadata(loadCustomer());
        MainEntityType entityType = EntityMetadataCache.getDataEntityType("cn_customer");
        assertEquals("t_cn_customer", entityType.getTableName());
        assertEquals("famount", entityType.getProperty("amount").getAlias());
    }

    @Test
    public void containsDbPropertyOnlyWithAlias() {
        MetadataServiceHelper.deployMetadata(loadCustomer());
        assertTrue(service.containsDbProperty("cn_customer", "amount"));
        // qty has no FieldName, so its empty alias counts as absent
        assertFalse(service.containsDbProperty("cn_customer", "qty"));
        // An unknown property name also gives false instead of throwing.
        assertFalse(service.containsDbProperty("cn_customer", "missing"));
    }

    @Test
    public void findsEntityIdByLowercasedTableName() {
        MetadataServiceHelper.deployMetadata(loadCustomer());
        // The deployed table name is t_cn_customer, so finding the entity from the uppercase input
        // depends on the lookup lowercasing it.
        assertEquals(Collections.singletonList("cn_customer"), service.findEntityIdTableName("T_CN_CUSTOMER"));
    }

    @Test
    public void missingResourceThrows() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> MetadataServiceHelper.loadMetadataFromResource(new MetadataFile("cn_none", null)));
        assertEquals("not find metadata: cn_none.dym", e.getMessage());
    }

    @Test
    public void metaThatNoParamAcceptsKeepsItsXml() {
        DeployMetadata metadata = loadCustomer().get(0);
        String formXml = metadata.getDesignMetas().get(0).getDataXml();
        MetadataServiceHelper.modify(metadata,
                new RootModifyParam("EntityMetadata", FieldName.create(FieldType.AmountField, "amount", "fx")));
        // Checked by identity: a meta that no param accepts keeps its very string and is not
        // rewritten, not even with the same text.
        assertSame(formXml, metadata.getDesignMetas().get(0).getDataXml());
    }

    @Test
    public void devTypeTwoRebuildsItsMaster() {
        MetadataServiceHelper.deployMetadata(loadCustomer());
        MetadataServiceHelper.deployMetadata(
                MetadataServiceHelper.loadMetadataFromResource(new MetadataFile("cn_customer_ext", null, "ext/")));
        assertEquals("fextamount", EntityMetadataCache.getDataEntityType("cn_customer").getProperty("extamount").getAlias());
    }

    @Test
    public void languagePackageTriggersNoRebuild() {
        MetadataServiceHelper.deployMetadata(loadCustomer());
        MainEntityType before = EntityMetadataCache.getDataEntityType("cn_customer");
        MetadataServiceHelper.deployMetadata(Collections.singletonList(loadCustomer().get(1)));
        // Deploying only the language unit leaves the very same runtime object in the cache, so no
        // rebuild ran.
        assertSame(before, EntityMetadataCache.getDataEntityType("cn_customer"));
    }

    @Test
    public void failingDeployIsRolledBack() {
        MetadataServiceHelper.deployMetadata(loadCustomer());
        MainEntityType before = EntityMetadataCache.getDataEntityType("cn_customer");
        DeployMetadata changed = loadCustomer().get(0);
        MetadataServiceHelper.modify(changed,
                new RootModifyParam("EntityMetadata", FieldName.create(FieldType.AmountField, "amount", "fx")));
        DeployMetadata broken = MetadataServiceHelper.deserializeFromString("<DeployMetadata><DesignMetas><DesignMeta>"
                + "<Id>cn_broken</Id><DataXml>&lt;EntityMetadata&gt;</DataXml></DesignMeta></DesignMetas></DeployMetadata>");
        assertThrows(RuntimeException.class, () -> MetadataServiceHelper.deployMetadata(Arrays.asList(changed, broken)));
        // The same object after the throw shows that changed's rebuild was undone along with
        // everything else in the failed deploy.
        assertSame(before, EntityMetadataCache.getDataEntityType("cn_customer"));
    }
}
