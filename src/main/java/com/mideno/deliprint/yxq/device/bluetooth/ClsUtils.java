/*
 * Static helpers that call BluetoothDevice pairing methods by name through reflection on the given
 * class and return their boolean results. Each helper looks the method up with getMethod or
 * getDeclaredMethod and invokes it on the device passed in. Lookup and invocation failures
 * propagate to the caller, except in setPin and printAllInform, which catch and print them. No
 * state is kept between calls.
 */
package com.mideno.deliprint.yxq.device.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ClsUtils {
    /**
     * 与设备配对
     */
    public static boolean createBond(Class btClass, BluetoothDevice btDevice)
            throws Exception {
        Log.d("Port,","createBond btDevice:" + btDevice.getName());
        // getMethod finds only public methods, declared or inherited, so btClass may be
        // BluetoothDevice or a subclass; a missing name throws NoSuchMethodException.
        Method createBondMethod = btClass.getMethod("createBond");

        // invoke returns the result boxed; unboxing it on the next line relies on the method
        // returning boolean.
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    public static boolean removeBond(Class<?> btClass, BluetoothDevice btDevice)
            throws Exception {
        Method removeBondMethod = btClass.getMethod("removeBond");
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    public static boolean setPin(Class<? extends BluetoothDevice> btClass, BluetoothDevice btDevice,

                                 String str) throws Exception {

        try {

            // getDeclaredMethod searches only methods declared directly on btClass, not inherited
            // ones, so btClass must be the declaring class itself rather than a subclass.
            Method removeBondMethod = btClass.getDeclaredMethod("setPin", byte[].class);

            // The PIN is encoded with the platform default charset, so "0000" becomes four bytes.
            Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice, str.getBytes());

            Log.e("returnValue", "" + returnValue);

        } catch (SecurityException e) {

            e.printStackTrace();

        } catch (IllegalArgumentException e) {

            e.printStackTrace();

        } catch (Exception e) {

            e.printStackTrace();

        }

        // The method returns true in every case, even after a caught exception; only the
        // returnValue log line shows what the invoked method returned.
        return true;

    }

    // 取消用户输入
    public static boolean cancelPairingUserInput(Class<?> btClass, BluetoothDevice device)
            throws Exception {
        Method createBondMethod = btClass.getMethod("cancelPairingUserInput");
        Boolean returnValue = (Boolean) createBondMethod.invoke(device);
        return returnValue.booleanValue();
    }

    public static boolean cancelBondProcess(Class<?> btClass, BluetoothDevice device)
            throws Exception {
        Method createBondMethod = btClass.getMethod("cancelBondProcess");
        Boolean returnValue = (Boolean) createBondMethod.invoke(device);
        return returnValue.booleanValue();
    }

    public static void setPairingConfirmation(Class<?> btClass, BluetoothDevice device, boolean isConfirm)
            throws Exception {
        // The parameter type must be the primitive boolean.class to match, and invoke autoboxes
        // isConfirm; the method's own result is discarded.
        Method setPairingConfirmation = btClass.getDeclaredMethod("setPairingConfirmation", boolean.class);
        setPairingConfirmation.invoke(device, isConfirm);
    }

    /**
     * Logs the names of all public methods, inherited ones included, each with its index, then all
     * public field names. Exceptions are printed, not thrown.
     */
    public static void printAllInform(Class clsShow) {
        try {
            // 取得所有方法
            Method[] hideMethod = clsShow.getMethods();
            int i = 0;
            for (; i < hideMethod.length; i++) {
                Log.e("method name", hideMethod[i].getName() + ";and the i is:"

                        + i);
            }
            // 取得所有常量


            Field[] allFields = clsShow.getFields();
            for (i = 0; i < allFields.length; i++) {
                Log.e("Field name", allFields[i].getName());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置配对代码
     */

    public static boolean autoBond(Class btClass, BluetoothDevice device, String strPin) throws Exception {
        // Makes the same setPin call as setPin(), but finds it with getMethod, returns the real
        // result and lets exceptions reach the caller.
        Method method = btClass.getMethod("setPin", byte[].class);
        Boolean result = (Boolean) method.invoke(device, strPin.getBytes());
        return result.booleanValue();
    }

}
