package com.mideno.deliprint.yxq.jobs.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnotra.sticker.p.e.DateDrawView;
import com.galnotra.sticker.p.e.SerialNumberDrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The editor's element rules the label jobs rest on: serial number steps and date formats. */
@RunWith(RobolectricTestRunner.class)
public class LabelRulesTest {

    @Test
    public void serialNumberStepsByRow() {
        SerialNumberDrawView serial = new SerialNumberDrawView("A", "B", 100, 5, 0);
        assertEquals("A100B", serial.getStickerData().getText());
        serial.incrementRowIndex();
        serial.incrementRowIndex();
        assertEquals("A110B", serial.getStickerData().getText());
        assertTrue(serial.decrementRowIndex());
        assertEquals("A105B", serial.getStickerData().getText());
        serial.setRowIndex(0);
        assertFalse("never below the start", serial.decrementRowIndex());
        assertEquals("A100B", serial.getStickerData().getText());
    }

    @Test
    public void dateFormats() {
        long t = 1709647620000L;
        DateDrawView date = new DateDrawView(t, "yyyy-MM-dd", 30, 200, 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)), date.getTimeString());
        date.setTime(t, "HH:mm");
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(t)), date.getTimeString());
        date.setTime(t, "");
        assertEquals("an empty format falls back", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)), date.getTimeString());
        long before = System.currentTimeMillis();
        date.setTime(0, "yyyy");
        assertTrue("no time means now", date.getTime() >= before);
    }
}
