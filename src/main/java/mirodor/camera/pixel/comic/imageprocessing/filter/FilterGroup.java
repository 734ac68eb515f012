/*
 * Passes textures through a set of BaseEffect stages that the caller wires together. A texture
 * arriving from outside goes to each registered initial stage. When a terminal stage reports its
 * output back to the group, the group takes that stage's size and forwards the texture to its own
 * targets. For that to happen, the caller must add the group as a target of each terminal stage,
 * because the group does not wire its stages itself. markDirty and release reach every stage
 * through filters.
 */
package mirodor.camera.pixel.comic.imageprocessing.filter;

import mirodor.camera.pixel.comic.imageprocessing.ImageFilter;
import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * A chain of stages used as one stage: a texture given to the group goes to every initial stage;
 * the texture the terminal stage hands back to the group goes on to the group's targets.
 */
public class FilterGroup extends BaseEffect {
    /**
     * Not de-duplicated, so a stage registered twice as initial receives each incoming texture
     * twice.
     */
    protected final List<BaseEffect> initialFilters = new ArrayList<>();
    /**
     * Holds each stage only once, even if it is registered as both initial and terminal, so
     * markDirty and release reach it only once.
     */
    protected final List<BaseEffect> filters = new ArrayList<>();
    protected final List<BaseEffect> terminalFilters = new ArrayList<>();

    public void registerInitialFilter(BaseEffect filter) {
        initialFilters.add(filter);
        addFilter(filter);
    }

    public void addFilter(BaseEffect filter) {
        if (!filters.contains(filter)) {
            filters.add(filter);
        }
    }

    public void registerTerminalFilter(BaseEffect filter) {
        terminalFilters.add(filter);
        addFilter(filter);
    }

    @Override
    public void onTextureReady(int texture, RenderTarget source, boolean newData) {
        // The terminal stage's output is the group's result; any other source counts as input from
        // outside.
        if (terminalFilters.contains(source)) {
            setWidth(source.getWidth());
            setHeight(source.getHeight());
            List<ImageFilter> copy;
            // The copy is taken under the same monitor that addTarget and removeTarget hold, so a
            // target added or removed during a callback cannot disturb the loop.
            synchronized (this) {
                copy = new ArrayList<>(targets);
            }
            for (ImageFilter target : copy) {
                // The group passes itself as the source, so downstream stages size themselves from
                // the group.
                target.onTextureReady(texture, this, newData);
            }
        } else {
            for (BaseEffect filter : initialFilters) {
                // The outside source is passed on unchanged, so initial stages take their size
                // from the real input.
                filter.onTextureReady(texture, source, newData);
            }
        }
    }

    @Override
    public void markDirty() {
        for (BaseEffect filter : filters) {
            filter.markDirty();
        }
    }

    @Override
    public void release() {
        for (BaseEffect filter : filters) {
            filter.release();
        }
        // Stages are released first, then the group's own framebuffer.
        super.release();
    }
}
