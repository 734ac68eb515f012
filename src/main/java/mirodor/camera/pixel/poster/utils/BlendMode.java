/*
 * Pairs each layer blend mode with the PorterDuff transfer mode used to draw it and with a flag
 * saying whether drawing needs a software layer. Gson maps JSON blendMode strings onto these
 * constants by their names.
 */
package mirodor.camera.pixel.poster.utils;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public enum BlendMode {
	/**
	 * NORMAL uses SRC_OVER, which is plain alpha compositing.
	 */
	NORMAL(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER), false),
	MULTIPLY(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY), false),
	SCREEN(new PorterDuffXfermode(PorterDuff.Mode.SCREEN), false),
	OVERLAY(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY), true),
	LIGHTEN(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN), true),
	ADD(new PorterDuffXfermode(PorterDuff.Mode.ADD), false);

	private final PorterDuffXfermode porterDuff;
	/**
	 * True only for OVERLAY and LIGHTEN.
	 */
	private final boolean isSoftwareLayerTypeNeeded;

	BlendMode(PorterDuffXfermode porterDuff, boolean isSoftwareLayerTypeNeeded) {
		this.porterDuff = porterDuff;
		this.isSoftwareLayerTypeNeeded = isSoftwareLayerTypeNeeded;
	}

	public final PorterDuffXfermode getPorterDuff() {
		return this.porterDuff;
	}

	public final boolean isNormal() {
		return this == NORMAL;
	}

	public final boolean isSoftwareLayerTypeNeeded() {
		return this.isSoftwareLayerTypeNeeded;
	}
}
