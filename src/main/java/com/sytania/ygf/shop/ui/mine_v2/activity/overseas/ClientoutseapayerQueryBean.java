/*
 * Holds a list of payer records, each with an id, a payer name, an audit status and a checked
 * flag. The records field has no setter, and the checked flag is the only value that can be
 * changed after construction.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import java.util.List;

public class ClientoutseapayerQueryBean {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private int id;
        private String payerName;
        private String auditStatus;
        /**
         * Not set by the constructor, so it starts false until setChecked is called.
         */
        private boolean checked;

        /**
         * Sets the three data fields; checked keeps its default of false.
         */
        public RecordsDTO(int id, String payerName, String auditStatus) {
            this.id = id;
            this.payerName = payerName;
            this.auditStatus = auditStatus;
        }

        public int getId() {
            return id;
        }

        public String getPayerName() {
            return payerName;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
