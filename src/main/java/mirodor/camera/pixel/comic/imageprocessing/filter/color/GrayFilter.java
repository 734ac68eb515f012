package mirodor.camera.pixel.comic.imageprocessing.filter.color;

import mirodor.camera.pixel.comic.imageprocessing.effects.BaseEffect;

/**
 * The plain stage: draws its input unchanged (the pass-through shader). NoFilter shows the photo
 * through it, and ComicPatternFilter blends the lines over it.
 */
public class GrayFilter extends BaseEffect {
}
