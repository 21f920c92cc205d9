/*
 * Robolectric tests for PrivacyDialog: shown over a fresh activity, it must display the whole
 * policy text and close only on an explicit dismiss, and its static arrToStr helper must join
 * arrays and handle null, empty and blank input.
 */
package com.unity3d.player.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    @Test
    public void showsWholePolicyAndStaysOpenUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.show();
        // Runs queued main-thread work so the dialog is fully shown before the assertions read its
        // state.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.tv_privacy_tips)).getText().toString();
        assertTrue(text.startsWith("APP名称："));
        // Checking both ends of the text shows the policy is not truncated.
        assertTrue(text.endsWith("联系电话：000-00000000\n客服邮箱：service@mail.example\n\n \n"));

        // A full back press, down then up, must leave the dialog open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        // An outside touch must not close it either.
        dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void arrToStrJoinsAndDropsOneTrailingCharacter() {
        // Joining with a separator after each element gives a,b, and then one trailing character
        // is dropped.
        assertEquals("a,b", PrivacyDialog.arrToStr(new String[]{"a", "b"}, ","));
        assertEquals("", PrivacyDialog.arrToStr(null, ","));
        assertEquals("", PrivacyDialog.arrToStr(new String[0], ","));
        // Joining to nothing must still return an empty string rather than fail when the trailing
        // character is trimmed.
        assertEquals("", PrivacyDialog.arrToStr(new String[]{"", ""}, ""));
    }
}
