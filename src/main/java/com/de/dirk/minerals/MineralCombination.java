/*
 * Holds one question: the asked mineral plus two wrong answers, shuffled once in the constructor
 * into display order. Positions passed to getAnswer and isCorrect are 1-based, 1 to 3.
 */
package com.de.dirk.minerals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MineralCombination {
	List<Mineral> shuffledMinerals;
	private final Mineral askedMineral;
	private final Mineral falseMineral1;
	private final Mineral falseMineral2;
	
	public MineralCombination(Mineral askedMineral, Mineral falseMineral1, Mineral falseMineral2) {
		super();
		this.askedMineral = askedMineral;
		this.falseMineral1 = falseMineral1;
		this.falseMineral2 = falseMineral2;
		
		shuffledMinerals = new ArrayList<Mineral>();
		shuffledMinerals.add(askedMineral);
		shuffledMinerals.add(falseMineral1);
		shuffledMinerals.add(falseMineral2);
		Collections.shuffle(shuffledMinerals);
	}
	
	public Mineral getAnswer(int pos){
		return shuffledMinerals.get(pos-1);
		
	}
	
	public boolean isCorrect(int pos){
		// Mineral does not override equals, so this compares identity; if a wrong answer is the
		// asked mineral itself, two positions count as correct.
		return shuffledMinerals.get(pos-1).equals(askedMineral);
	}
	
	public Mineral getAskedMineral() {
		return askedMineral;
	}
	public Mineral getFalseMineral1() {
		return falseMineral1;
	}
	public Mineral getFalseMineral2() {
		return falseMineral2;
	}
	

}
