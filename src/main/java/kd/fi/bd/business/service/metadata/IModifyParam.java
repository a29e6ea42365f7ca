package kd.fi.bd.business.service.metadata;

import java.util.List;

import kd.bos.metadata.AbstractDesignMeta;
import kd.fi.bd.business.service.metadata.utils.XMLModifyArg;

/**
 * 修改参数
 */
public interface IModifyParam {

    /**
     * 获取修改参数
     *
     * @return List&lt;? extends XMLModifyArg&gt;
     */
    List<? extends XMLModifyArg> getModifyArgs();

    /**
     * 判断当前元对象是否需要处理
     * @param abstractDesignMeta AbstractDesignMeta
     * @return boolean
     */
    boolean modifiable(AbstractDesignMeta abstractDesignMeta);
}
