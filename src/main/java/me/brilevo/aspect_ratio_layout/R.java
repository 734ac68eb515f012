package me.brilevo.aspect_ratio_layout;

/**
 * A construct required by Android which allows direct access to resources.
 */
public final class R
{
	private R()
	{
	}

	public final static class attr
	{
		public final static int aspect_height = 2130903110;
        public final static int aspect_orientation = 2130903111;
        public final static int aspect_width = 2130903112;
        public final static int relative_height = 2130903970;
        public final static int relative_width = 2130903971;

		private attr()
		{
		}
	}

	public final static class id
	{
		public final static int auto = 2131296389;
		public final static int height = 2131296756;
		public final static int width = 2131297566;

		private id()
		{
		}
	}

	public final static class styleable
	{
		public static final int[] FixedAspectRatio = {0x7f030046, 0x7f030047, 0x7f030048, 0x7f0303a2, 0x7f0303a3};

		public final static int FixedAspectRatio_aspect_height = 0;
		public final static int FixedAspectRatio_aspect_orientation = 1;
		public final static int FixedAspectRatio_aspect_width = 2;
		public final static int FixedAspectRatio_relative_height = 3;
		public final static int FixedAspectRatio_relative_width = 4;

		private styleable()
		{
		}
	}
}
