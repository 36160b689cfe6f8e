/*
 * Pairs an image file name with its width, as chosen by Mineral.getRandomImagefile for one
 * question.
 */
package com.de.dirk.minerals;

public class MineralImage {
	
	
	public MineralImage(String imageFile, int width) {
		super();
		this.imageFile = imageFile;
		this.width = width;
	}
	private final String imageFile;
	private final int width;
	
	public String getImageFile() {
		return imageFile;
	}
	public int getWidth() {
		return width;
	}
	
	

}
