/*
 * Opens the rename dialog from the creation tab on Home and checks how it handles confirm and
 * cancel. Confirming writes the new name into the product description line, and reopening
 * pre-fills the input with the current name. Cancelling closes the dialog and leaves the shown
 * name as it was, whatever was typed.
 */
package com.belnofen.design.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;

/** The input dialog where the creation tab opens it (rename the product): the entered name shows; cancel keeps it. */
@RunWith(RobolectricTestRunner.class)
public class InputDialogTest extends AppTest {

    @Test
    public void renameProductThroughInputDialog() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.startToHome(driver);
        // The dialog is found by its title text, and its input lives in the same Home window.
        driver.click(home.findViewById(R.id.tv_edit_product_name));
        assertNotNull(AppDriver.findByText(home, "修改产品名称"));
        ((TextView) home.findViewById(R.id.et_input)).setText("星光台灯");
        driver.clickText(home, "确认修改");
        assertNull(AppDriver.findByText(home, "修改产品名称"));
        // The name shows wrapped as "产品名：“…”".
        assertEquals("产品名：“星光台灯”", ((TextView) home.findViewById(R.id.tv_product_desc)).getText().toString());

        driver.click(home.findViewById(R.id.tv_edit_product_name));
        // Reopening shows the name confirmed before, not an empty field.
        assertEquals("星光台灯", ((TextView) home.findViewById(R.id.et_input)).getText().toString());
        ((TextView) home.findViewById(R.id.et_input)).setText("别的名字");
        driver.clickText(home, "取消");
        assertNull(AppDriver.findByText(home, "修改产品名称"));
        // Cancelling after typing "别的名字" leaves the confirmed name unchanged.
        assertEquals("产品名：“星光台灯”", ((TextView) home.findViewById(R.id.tv_product_desc)).getText().toString());
    }
}
