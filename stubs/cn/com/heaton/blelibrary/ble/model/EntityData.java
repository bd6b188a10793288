// Stand-in for the bulk-write job of the Android-BLE library (cn.com.heaton.blelibrary), not served here:
// the data for one device, sent in packets of packLength bytes with delay ms between them.
package cn.com.heaton.blelibrary.ble.model;

/**
 * Builder collects the write settings, with a packet length of 20 bytes unless set, and build
 * copies them into final fields without any check, so a null data array or address passes through
 * unchanged.
 */
public class EntityData {

    private final boolean autoWriteMode;
    private final String address;
    private final byte[] data;
    private final int packLength;
    private final long delay;
    private final boolean lastPackComplete;

    private EntityData(Builder builder) {
        this.autoWriteMode = builder.autoWriteMode;
        this.address = builder.address;
        this.data = builder.data;
        this.packLength = builder.packLength;
        this.delay = builder.delay;
        this.lastPackComplete = builder.lastPackComplete;
    }

    public boolean isAutoWriteMode() {
        return autoWriteMode;
    }

    public String getAddress() {
        return address;
    }

    public byte[] getData() {
        return data;
    }

    public int getPackLength() {
        return packLength;
    }

    public long getDelay() {
        return delay;
    }

    public boolean isLastPackComplete() {
        return lastPackComplete;
    }

    public static class Builder {
        private boolean autoWriteMode;
        private String address;
        private byte[] data;
        private int packLength = 20;
        private long delay;
        private boolean lastPackComplete;

        public Builder setAutoWriteMode(boolean autoWriteMode) {
            this.autoWriteMode = autoWriteMode;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public Builder setPackLength(int packLength) {
            this.packLength = packLength;
            return this;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setLastPackComplete(boolean lastPackComplete) {
            this.lastPackComplete = lastPackComplete;
            return this;
        }

        public EntityData build() {
            return new EntityData(this);
        }
    }
}
