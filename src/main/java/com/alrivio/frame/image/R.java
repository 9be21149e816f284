package com.alrivio.frame.image;

public final class R
{
	private R()
	{
	}

	public final static class attr
	{
		private attr()
		{
		}

		public static int loopCount = 2130969490;
		public static int playToFrame = 2130969692;

	}


	public final static class styleable
	{
		private styleable()
		{
		}

		public static int[] NetworkImageView = { 2130969490, 2130969692 };
		public static int NetworkImageView_loopCount = 0;
		public static int NetworkImageView_playToFrame = 1;

	}

}
