/*
 * Checks that the data-binding mapper for this package maps no layouts of its own. It defers to
 * the base-adapters mapper, names BR id 0 "_all", returns 0 for a layout tag it does not know, and
 * returns no binder for a plain view.
 */
package com.privevel.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void mapsNoLayoutAndLeadsToTheBaseAdapters() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        assertEquals(androidx.databinding.library.baseAdapters.DataBinderMapperImpl.class,
                mapper.collectDependencies().get(0).getClass());
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertEquals(0, mapper.getLayoutId("layout/anything_0"));
        assertNull(mapper.getDataBinder(null, new View(RuntimeEnvironment.getApplication()), 1));
    }
}
