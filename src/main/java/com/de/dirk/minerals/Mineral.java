/*
 * Holds one quiz mineral: its name, base image file, per-image widths, descriptive data and the
 * user's asked and correct counts. getRandomImagefile turns the widths list into a MineralImage
 * with a derived file name. correctRatio feeds the selection in MineralGroup and MineralFactory.
 * correct and wrong update the counts and write them straight to the preferences from the
 * MineralFactory singleton, under keys built from the image file name, so the factory must be
 * created before either of those is called.
 */
package com.de.dirk.minerals;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Mineral implements Serializable {

	private static final long serialVersionUID = 2041527346887210795L;

	private final String name;
	
	// Image file name of this mineral (a number is appended when getRandomImagefile picks another image)
	private final String imagefile;
	
	// User info
	private int correct;
	/**
	 * Counts start at zero here, but MineralFactory overwrites both from the preferences after
	 * loading, so the stored values win.
	 */
	private int asked;
	
	// Widths of the images, one per image (in the order used by getRandomImagefile)
	private final List<Integer> imageWidths;
	
	//Object information for individualized quiz questions
	private final int level;
	private final MineralFormula formula;
	private final String minClass;
	private final String mainPart;
	private final String color;
	private final String hardness;
	private final String density;
	private final String streak;
	
	/**
	 * Short form for when only images matter: descriptive fields are empty, level is 0 and the
	 * varargs widths are copied into a new list.
	 */
	public Mineral(String name, String file, Integer... imageWidths) {
		this.name=name;
		this.imagefile=file;
		this.imageWidths = new ArrayList<Integer>(Arrays.asList(imageWidths));
		this.level = 0;
		this.formula = new MineralFormula("");
		this.minClass = "";
		this.mainPart = "";
		this.color = "";
		this.hardness = "";
		this.density = "";
		this.streak = "";
		
		init();
	}
	
	/**
	 * Full form; the widths list is stored as passed, not copied, and init is not called, so the
	 * counts stay at Java's default of zero until they are set.
	 */
	public Mineral(String name, String imagefile, List<Integer> imageWidths,
			int level, MineralFormula formula, String minClass, String mainPart, String color,
			String hardness, String density, String streak) {
		super();
		this.name = name;
		this.imagefile = imagefile;
		this.imageWidths = imageWidths;
		this.level = level;
		this.formula = formula;
		this.minClass = minClass;
		this.mainPart = mainPart;
		this.color = color;
		this.hardness = hardness;
		this.density = density;
		this.streak = streak;
	}

	private void init(){

		asked=0;
		correct=0;
	}
	
	public int getAsked() {
		return asked;
	}
	public void setAsked(int asked) {
		this.asked = asked;
	}
	public int getCorrect() {
		return correct;
	}
	public void setCorrect(int correct) {
		this.correct = correct;
	}
	public String getName() {
		return name;
	}
	public String getImagefile() {
		return imagefile;
	}
	
	/**
	 * Needs at least one width. With n widths, randU falls in 1..n; 1 maps to the base file and
	 * width 0, and any other k maps to imagefile followed by k and width k-1. For example, n=3 and
	 * randU=3 give the base name plus "3" with the third width.
	 */
	public MineralImage getRandomImagefile() {
		Log.w("RANDOMMINERAL", this.name);
		MineralImage mi;
		if(imageWidths.size() == 1){
			//If there is only one image take it
			mi = new MineralImage(imagefile, imageWidths.get(0));
		} else {
			// One random image from the available images
			int randU = (int) (Math.random()*imageWidths.size()) +1;
			if(randU == 1){
				//Take standard image
				mi = new MineralImage(imagefile, imageWidths.get(0));
			} else{
				mi = new MineralImage(imagefile + randU, imageWidths.get(randU -1));
			}
		}
		
		
		return mi;
	}
	
	/**
	 * Returns 0 for a mineral that was never asked, so new minerals rank as worst; for example, 3
	 * correct of 4 asked gives 0.75.
	 */
	public float correctRatio(){
		if(asked == 0){
			return 0.0f;
		}else {
			return (float)correct/asked;
		}

	}
	
	/**
	 * Increments both counts and commits them synchronously; getIntance throws
	 * IllegalStateException if the factory was never created with preferences.
	 */
	public void correct(){
		asked++;
		correct++;
		String keyCorrect = this.getKeyCorrect();
		String keyAsked = this.getKeyAsked();
		SharedPreferences.Editor mineralPrefEditor = MineralFactory.getIntance().getMineralPrefs().edit();
		mineralPrefEditor.putInt(keyCorrect, correct);
		mineralPrefEditor.putInt(keyAsked, asked);
		mineralPrefEditor.commit();
	}
	
	public void wrong(){
		asked++;
		String keyAsked = this.getKeyAsked();
		SharedPreferences.Editor mineralPrefEditor = MineralFactory.getIntance().getMineralPrefs().edit();
		mineralPrefEditor.putInt(keyAsked, asked);
		mineralPrefEditor.commit();
	}
	
	/**
	 * The key must match the one MineralFactory reads at start-up, so renaming an image file loses
	 * its stored counts.
	 */
	public String getKeyCorrect(){
		return "correct_" + this.imagefile;
	}
	public String getKeyAsked(){
		return "asked_" + this.imagefile;
	}

	public List<Integer> getImageWidths() {
		return imageWidths;
	}

	public int getLevel() {
		return level;
	}

	public String getFormula() {
		return formula.toString();
	}

	public String getMinClass() {
		return minClass;
	}

	public String getMainPart() {
		return mainPart;
	}

	public String getColor() {
		return color;
	}

	public String getHardness() {
		return hardness;
	}

	public String getDensity() {
		return density;
	}

	public String getStreak() {
		return streak;
	}
}
