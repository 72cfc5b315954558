/*
 * Base for top-level detail rows: it fixes level 1 in the expandable list and types its children
 * as Reply, leaving each subclass to choose its item type.
 */
package com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class Content extends AbstractExpandableItem<Reply> implements MultiItemEntity {

    @Override
    public int getLevel() {
        return  1;
    }

}
