/*
 * Checks how a FilterChain becomes a GPUImageFilterGroup, by building each chain with applyEdit
 * and applyFilter and then reading the group's filters back. tool() fetches editor tools by id
 * from the repository lists. Each test asserts the filter classes and their order, and whether
 * blend filters carry a bitmap.
 */
package com.zendania.android.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.zendania.android.R;
import com.zendania.android.photoeditor.process.BlendToolDescriptor;
import com.zendania.android.photoeditor.process.FilterChainResolver;
import com.zendania.android.photoeditor.process.PhotoFilterModel;
import com.zendania.android.photoeditor.state.FilterChain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

/**
 * What the editor renders: the filter chain resolved to GPUImage filters (LUT preset, adjustment,
 * gradient and texture overlays with their blend modes, the watermark). Robolectric has no OpenGL,
 * so the filters are built and checked, not drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterChainResolverTest {

    /**
     * Searches the adjustment items first, then the overlay items, and returns the first item
     * whose id matches. An id found in neither list fails the test with an AssertionError naming
     * the id, rather than handing a null to the chain.
     */
    private static EditorToolItem tool(String id) {
        for (EditorToolItem item : ToolRepository.getAdjustmentItems()) {
            if (item.getId().equals(id)) return item;
        }
        for (EditorToolItem item : ToolRepository.getOverlayItems()) {
            if (item.getId().equals(id)) return item;
        }
        throw new AssertionError(id);
    }

    @Test
    public void chainResolvesToLutAdjustmentAndBlendFiltersInOrder() {
        FilterRepository repository = FilterRepository.getInstance(RuntimeEnvironment.getApplication().getResources());
        // Index 1 of getPhotoFilters() is used as the warm preset, so this test depends on the
        // order of that list.
        PhotoFilterModel warm = repository.getPhotoFilters().get(1);
        FilterChain chain = new FilterChain();
        chain.applyEdit(tool("brightness"));
        chain.applyEdit(tool("gradient"));
        chain.applyEdit(tool("texture"));
        // The preset is applied after the three tools, yet the casts at indices 2 and 3 expect the
        // gradient and texture there. So the preset sits at the front of the chain, with
        // brightness at 1.
        chain.applyFilter(PhotoFilterItem.from(warm, "PhotoEditor/LUTs/warm.png"));
        BlendToolDescriptor gradient = (BlendToolDescriptor) chain.getChain().get(2);
        // The descriptors' fields are set directly instead of through the panels. A gradient id
        // with the screen mode here must come out as the screen blend filter asserted at position
        // 2.
        gradient.blendId = "gold_fade";
        gradient.blendModeId = R.string.editor_blend_mode_screen;
        BlendToolDescriptor texture = (BlendToolDescriptor) chain.getChain().get(3);
        // The texture gets the overlay mode, which the test expects as the overlay blend filter at
        // position 3, with its texture bitmap loaded.
        texture.blendId = "texture_paper.png";
        texture.blendModeId = R.string.editor_blend_mode_overlay;

        // Only the identity of the watermark is checked later, so its 4x4 size has no effect.
        Bitmap watermark = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        GPUImageFilterGroup group = (GPUImageFilterGroup) FilterChainResolver.createGpuImageFilterChainResolver()
                .resolve(chain, 1f, watermark);

        List<GPUImageFilter> filters = group.getFilters();
        // Five filters: the lookup, the brightness, the two blends, and one more normal blend that
        // carries the watermark.
        assertEquals(5, filters.size());
        assertTrue(filters.get(0) instanceof GPUImageLookupFilter);
        assertNotNull(((GPUImageLookupFilter) filters.get(0)).getBitmap());
        assertTrue(filters.get(1) instanceof GPUImageBrightnessFilter);
        assertTrue(filters.get(2) instanceof GPUImageScreenBlendFilter);
        assertNotNull(((GPUImageScreenBlendFilter) filters.get(2)).getBitmap());
        assertTrue(filters.get(3) instanceof GPUImageOverlayBlendFilter);
        assertNotNull(((GPUImageOverlayBlendFilter) filters.get(3)).getBitmap());
        assertTrue(filters.get(4) instanceof GPUImageNormalBlendFilter);
        // assertSame shows the watermark bitmap is handed to the last filter as passed in.
        assertSame(watermark, ((GPUImageNormalBlendFilter) filters.get(4)).getBitmap());
    }

    @Test
    public void untouchedBlendToolAndNoneFilterLeaveThePhotoAsItIs() {
        FilterChain chain = new FilterChain();
        // The flare tool is added but its blend id is never changed from the default.
        chain.applyEdit(tool("flare"));
        chain.applyFilter(new PhotoFilterItem("none"));

        List<GPUImageFilter> filters = ((GPUImageFilterGroup) FilterChainResolver.createGpuImageFilterChainResolver()
                .resolve(chain, null)).getFilters();

        // "none" gives a plain pass-through filter, and a blend tool still on "none" adds nothing.
        assertEquals(1, filters.size());
        // The exact class is compared because every GPUImage filter subclass would also pass an
        // instanceof GPUImageFilter check.
        assertSame(GPUImageFilter.class, filters.get(0).getClass());
    }
}
