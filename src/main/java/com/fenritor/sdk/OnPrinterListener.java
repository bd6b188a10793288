/*
 * Seven no-argument void callbacks that a caller implements and hands to the two-argument
 * PrinterPort constructor.
 */
package com.fenritor.sdk;

public abstract interface OnPrinterListener
{
  public abstract void onAbnormaldisconnection();
  
  public abstract void onConnected();
  
  public abstract void onConnectedFail(); //连接失败
  
  public abstract void ondisConnected();
  
  public abstract void ondisConnectedFail();
  
  public abstract void onsateOFF();
  
  public abstract void onsateOn();
}
