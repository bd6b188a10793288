/*
 * Integer event codes shared by home-screen command events, all in the 0x0001xxxx range. Each
 * value is distinct, but declaration order does not follow value order:
 * EVENT_ON_NORMAL_PAPER_TAKE_OUT is 0x00010010, just below EVENT_ON_COVER_OPEN at 0x00010011.
 */
package com.mideno.deliprint.yxq.context.commend;

public class HomeCommendConstants {
  public final static int EVENT_ON_BATTERY_VOL_GET = 0x00010001;
  public final static int EVENT_ON_ENCRYPTION_PAYLOAD_GET = 0x00010002;
  /**
   * Uses the same numbering as the EVENT_ constants, so it must not collide with them.
   */
  public final static int QUERY_DEVICE_STATUS = 0x00010003;

  public final static int EVENT_ON_PAPER_TAKE_OUT = 0x00010004;
  public final static int EVENT_ON_PRINTER_OVERHEATING = 0x00010005;
  public final static int EVENT_ON_PRINTER_TEMPERATURE_HAS_STABILIZED = 0x00010006;
  public final static int EVENT_ON_PRINTER_POWER_LOW = 0x00010007;
  public final static int EVENT_ON_PRINTER_POWER_TOO_LOW = 0x00010008;
  public final static int EVENT_ON_PRINTER_USED_UP = 0x00010009;

    public final static int EVENT_ON_COVER_OPEN = 0x00010011;
    public final static int EVENT_ON_NEW_FIRMWARE_VERSION = 0x00010012;
  public final static int EVENT_TRY_QUERY_FIRMWARE_VERSION = 0x00010013;
    public final static int EVENT_ON_NORMAL_PAPER_TAKE_OUT = 0x00010010;

  public final static int EVENT_ON_PRINTER_CHARGING_STARTED = 0x00010014;
}
