/*
 * Gathers one texture per input slot and draws only after numOfInputs distinct sources have each
 * delivered since the last draw. registerInput fixes slot positions; a source that was never
 * placed takes the first null slot. Slot 0 fills inputTexture and the size. Slots 1 and up are
 * stored in textures and bound in passShaderValues, using uniform locations that initShaderHandles
 * looked up. inputs and received are guarded by the object's monitor, and drawFrame runs outside
 * it.
 */
package mirodor.camera.pixel.comic.imageprocessing.filter;

import android.opengl.GLES20;

import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;
import mirodor.camera.pixel.comic.imageprocessing.output.RenderTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * A stage that draws once a texture has arrived from each of its sources. The source in slot 0
 * is bound as u_Texture0 and sets the size; slot n is bound as u_Texture{n}.
 */
public class MultiInputFilter extends BaseEffect {
    /**
     * A list index is a slot number, and unfilled slots hold null.
     */
    protected final List<RenderTarget> inputs = new ArrayList<>();
    /**
     * Sources heard since the last draw, each listed at most once.
     */
    private final List<RenderTarget> received = new ArrayList<>();
    private final int numOfInputs;
    private final int[] textures;
    private final int[] textureHandles;

    public MultiInputFilter(int numOfInputs) {
        this.numOfInputs = numOfInputs;
        // Slot 0 uses inputTexture, so only the other slots need entries. numOfInputs must be at
        // least 1; with 1, both arrays are empty.
        this.textures = new int[numOfInputs - 1];
        this.textureHandles = new int[numOfInputs - 1];
    }

    public synchronized void clearInputs() {
        inputs.clear();
        received.clear();
    }

    public synchronized void registerInput(RenderTarget source, int location) {
        // Pads with nulls so set() stays in range; for example, location 2 on an empty list adds
        // three nulls.
        while (inputs.size() <= location) {
            inputs.add(null);
        }
        // A source moved to a new slot leaves its old slot null, so each source holds at most one
        // slot. A source already sitting at location is overwritten and loses its slot.
        int old = inputs.indexOf(source);
        if (old >= 0) {
            inputs.set(old, null);
        }
        inputs.set(location, source);
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        for (int i = 0; i < textureHandles.length; i++) {
            // Slot n reads uniform u_Texture{n}.
            textureHandles[i] = GLES20.glGetUniformLocation(programHandle, "u_Texture" + (i + 1));
        }
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        for (int i = 0; i < textures.length; i++) {
            // The slot-n texture goes to texture unit n, and its sampler is set to n.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(textureHandles[i], i + 1);
        }
    }

    @Override
    public void onTextureReady(int texture, RenderTarget source, boolean newData) {
        boolean ready;
        synchronized (this) {
            if (!inputs.contains(source)) {
                // A source nobody placed takes the first free slot.
                int free = inputs.indexOf(null);
                registerInput(source, free >= 0 ? free : inputs.size());
            }
            int location = inputs.indexOf(source);
            // Sources beyond numOfInputs stay registered but are dropped here, before anything is
            // marked dirty; an example is a third source on a two-input filter.
            if (location >= numOfInputs) {
                return;
            }
            if (newData) {
                markDirty();
            }
            if (location == 0) {
                inputTexture = texture;
                setWidth(source.getWidth());
                setHeight(source.getHeight());
            } else {
                textures[location - 1] = texture;
            }
            // A second texture from the same source before the others arrive replaces the stored
            // one but is not counted twice.
            if (!received.contains(source)) {
                received.add(source);
            }
            ready = received.size() >= numOfInputs;
            // Clearing makes the next draw wait for every source again.
            if (ready) {
                received.clear();
            }
        }
        if (ready) {
            // Drawing outside the lock keeps downstream callbacks from running while this monitor
            // is held.
            drawFrame();
        }
    }
}
