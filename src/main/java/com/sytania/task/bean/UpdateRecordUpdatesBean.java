/*
 * Holds one task update: the outer bean wraps an UpdateRecordUpdateBean carrying the update time
 * as text and its list of changes. The inner class is non-static, so each instance needs an outer
 * instance.
 */
package com.sytania.task.bean;

import java.util.List;

public class UpdateRecordUpdatesBean {

    public UpdateRecordUpdateBean update;

    public UpdateRecordUpdateBean getUpdate() {
        return update;
    }

    public class UpdateRecordUpdateBean{

        public String updatedAt;
        public List<InspecUpdateRecordBean> updateContent;

        public String getUpdatedAt() {
            return updatedAt;
        }

        public List<InspecUpdateRecordBean> getUpdateContent() {
            return updateContent;
        }
    }

}
