/*
 * Checks that named Bundles kept in ExtendableSavedState survive writing to a Parcel and being
 * read back through CREATOR.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    @Test
    public void namedStatesSurviveAParcel() {
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle sheet = new Bundle();
        sheet.putInt("expanded", 3);
        state.states.put("sheet", sheet);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds to the start; without it, reading would begin at the end of the written data.
        parcel.setDataPosition(0);
        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The map comes back with exactly the one "sheet" entry and its int value 3.
        assertEquals(1, read.states.size());
        assertEquals(3, read.states.get("sheet").getInt("expanded"));
    }
}
