/*
 * Checks how the enterprise registration form handles a scanned place code. Each test logs in,
 * opens the create form from the enterprise home, and opens the scan screen from the form's scan
 * view. It then types a code into the scan screen's input field and confirms it with button1, so
 * no camera is involved. A code in the app's JSON format fills the code field with its inner "i"
 * value, and a plain URL leaves the field empty.
 */
package com.lantevo.gongyeqiye;

import static org.junit.Assert.assertEquals;

import alan.zxing.CaptureActivity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.landera.sanxiao.SxTest;
import com.valratro.lib_public.PlaceModulesTest;

import org.junit.Test;

/** The enterprise's place code, scanned into its registration form in the app's own code format. */
public class QyPlaceCodeTest extends SxTest {

    @Test
    public void scanPlaceCode() {
        login();
        Activity form = open(PlaceModulesTest.home(PlaceModulesTest.QY), R.id.ifv_create);
        // The scan screen is opened from the form, so the scan result is handed back to the same
        // form instance whose field is read afterwards.
        CaptureActivity capture = open(form, R.id.fl_cs_scan);
        ((EditText) capture.findViewById(android.R.id.input)).setText("{\"t\":\"pn\",\"d\":{\"i\":\"QY770001\"}}");
        click(capture, android.R.id.button1);
        // The value under d.i of the scanned JSON, here QY770001, is expected in et_cs_bian_ma
        // exactly as it appears in the payload.
        assertEquals("QY770001", ((TextView) form.findViewById(R.id.et_cs_bian_ma)).getText().toString());
    }

    /** An ordinary code, a web address, scanned as the place code leaves the field as it was. */
    @Test
    public void scanOrdinaryCode() {
        login();
        Activity form = open(PlaceModulesTest.home(PlaceModulesTest.QY), R.id.ifv_create);
        CaptureActivity capture = open(form, R.id.fl_cs_scan);
        ((EditText) capture.findViewById(android.R.id.input)).setText("https://www.example.com/");
        click(capture, android.R.id.button1);
        // An empty field shows that a scan that isn't in the app's format is ignored rather than
        // copied into the form.
        assertEquals("", ((TextView) form.findViewById(R.id.et_cs_bian_ma)).getText().toString());
    }
}
