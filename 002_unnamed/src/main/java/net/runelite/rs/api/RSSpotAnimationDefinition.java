package net.runelite.rs.api;

public interface RSSpotAnimationDefinition
{
	RSModel getModel(int frame);

	int getSequence();

	void setRecolorFrom(short[] recolorFrom);

	void setRecolorTo(short[] recolorTo);
}
