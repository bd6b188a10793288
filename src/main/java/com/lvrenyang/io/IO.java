package com.lvrenyang.io;

/**
 * Base of the printer IO ports: writes, and reads fed by a reader thread that keeps polling the
 * port's BaseRead into a buffer the caller takes from with Read.
 */
public abstract class IO {
    private final java.io.ByteArrayOutputStream received = new java.io.ByteArrayOutputStream();
    private Thread readThread;

    public abstract boolean IsOpened();

    public abstract int Write(byte[] buffer, int offset, int size);

    protected abstract int BaseRead(byte[] buffer, int offset, int count, int timeout);

    protected void StartReadThread() {
        readThread = new Thread(() -> {
            byte[] buf = new byte[256];
            while (IsOpened()) {
                int n = BaseRead(buf, 0, buf.length, 100);
                if (n > 0) {
                    synchronized (received) {
                        received.write(buf, 0, n);
                    }
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "IO-read");
        readThread.setDaemon(true);
        readThread.start();
    }

    /**
     * Takes up to count received bytes, waiting up to timeout ms for the first. Returns the count
     * taken.
     */
    public int Read(byte[] buffer, int offset, int count, int timeout) {
        long end = System.currentTimeMillis() + timeout;
        do {
            synchronized (received) {
                byte[] all = received.toByteArray();
                if (all.length > 0) {
                    int n = Math.min(count, all.length);
                    System.arraycopy(all, 0, buffer, offset, n);
                    received.reset();
                    received.write(all, n, all.length - n);
                    return n;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return 0;
            }
        } while (System.currentTimeMillis() < end);
        return 0;
    }
}
