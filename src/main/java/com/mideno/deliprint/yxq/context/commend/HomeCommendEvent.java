/*
 * Mutable holder for one event: an integer type code, an optional payload of any type and a flag
 * telling whether the event is supported. The two shorter constructors set supported to true, and
 * the one-argument form leaves data null.
 */
package com.mideno.deliprint.yxq.context.commend;

public class HomeCommendEvent {
  private int type;
  private Object data;

  public boolean isSupported() {
    return supported;
  }

  public void setSupported(boolean supported) {
    this.supported = supported;
  }

  private boolean supported;

  public HomeCommendEvent(int type, Object data, boolean supported) {
    this.type = type;
    this.data = data;
    this.supported = supported;
  }

  public HomeCommendEvent(int type, Object data) {
    this.type = type;
    this.data = data;
    this.supported = true;
  }

  public HomeCommendEvent(int type) {
    this.type = type;
    this.supported = true;
  }

  public int getType() {
    return type;
  }

  public Object getData() {
    return data;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setData(Object data) {
    this.data = data;
  }
}
