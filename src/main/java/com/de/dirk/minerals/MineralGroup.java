/*
 * Holds the minerals of one group, split by difficulty level 1 to 3, and builds questions from
 * them. minimalCorrectRatio samples a level for a weak mineral not yet asked.
 * createMineralCombination uses that mineral as the asked one, adds two random distractors of the
 * same level and records the asked mineral in alreadyAsked; resetRound clears that record.
 * alreadyAsked spans all levels of the group.
 */
package com.de.dirk.minerals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MineralGroup implements Serializable{

	private static final long serialVersionUID = 1L;
	private final Map<Integer,List<Mineral>> minerals;
	private final List<Mineral> alreadyAsked;
	private final EMineralGroup groupType;
	
	public MineralGroup(EMineralGroup groupType){
		minerals = new HashMap<Integer,List<Mineral>>();
		minerals.put(1, new ArrayList<Mineral>());
		minerals.put(2, new ArrayList<Mineral>());
		minerals.put(3, new ArrayList<Mineral>());
		
		alreadyAsked = new ArrayList<Mineral>();
		this.groupType = groupType;
	}
	
	public void addMineral(Mineral mineral){
		// The mineral's level selects the list, and only levels 1 to 3 have one.
		List<Mineral> minList = minerals.get(mineral.getLevel());
		System.out.println("Add to list " + mineral.getLevel());
		minList.add(mineral);
	}
	
	public int size(){
		return minerals.get(1).size() + minerals.get(2).size() + minerals.get(3).size();
	}
	
	public void resetRound(){
		alreadyAsked.clear();
	}
	
	public MineralCombination createMineralCombination(int level){
		Mineral askedMineral = minimalCorrectRatio(level);

		Mineral false1;
		do{
			int index = (int) (Math.random() * minerals.get(level).size());
			false1 = minerals.get(level).get(index);
		}
		//Only retry a duplicate while the level holds enough minerals compared to those already asked
		while(minerals.get(level).size() >= alreadyAsked.size()+2 && false1 == askedMineral);
		// As for false1, a repeat is accepted once the level is small; for example, 4 minerals
		// with 2 asked gives 4 >= 5 false, so the first draw is kept even if it repeats.
		Mineral false2;
		do{
			int index = (int) (Math.random() * minerals.get(level).size());
			false2 = minerals.get(level).get(index);
		}
		while(minerals.get(level).size() >= alreadyAsked.size()+3 && (false2 == askedMineral || false2 == false1));
		
		// Recorded after drawing, so minimalCorrectRatio skips it until resetRound.
		alreadyAsked.add(askedMineral);
		
		return new MineralCombination(askedMineral, false1, false2);
	}
	
	/**
	 * Draws 5 random minerals of the level and returns the one with the lowest correct ratio
	 * that was not asked yet in this round
	 */
	public Mineral minimalCorrectRatio(int level) {
		// Throws for a level that has no minerals.
		if (minerals.get(level).size() == 0 ){
			throw new IllegalArgumentException();
		}
		
		float lowestCorrectRatio = 1.01f;
		Mineral worstMineral;
		//First one random to ensure one will be chosen, even if already asked
		worstMineral = minerals.get(level).get((int) (Math.random() * minerals.get(level).size()));
		for(int i = 0; i < 5; i++){
			Mineral mineral = minerals.get(level).get((int) (Math.random() * minerals.get(level).size()));
			// The >= lets a later draw with an equal ratio win; draws may repeat the same mineral.
			if (lowestCorrectRatio >= mineral.correctRatio() && !alreadyAsked.contains(mineral)){
				lowestCorrectRatio = mineral.correctRatio();
				worstMineral = mineral; 
			}
			else {
				if(alreadyAsked.contains(mineral)){
					// An already-asked draw is retried only while more than 5 minerals remain
					// unasked, which keeps the loop finite; otherwise it counts as one of the 5
					// draws.
					if(minerals.get(level).size() - alreadyAsked.size() > 5){
						i--;
					}
				}
			}
		}
		return worstMineral;
	}

	public List<Mineral> getMinerals() {
		// Returns a new list in level order 1, 2, 3 holding the same Mineral objects, so
		// MineralFactory's count updates reach the group.
		List<Mineral> allMinerals = new LinkedList<Mineral>();
		allMinerals.addAll(minerals.get(1));
		allMinerals.addAll(minerals.get(2));
		allMinerals.addAll(minerals.get(3));
		return allMinerals;
		}

	public EMineralGroup getGroupType() {
		return groupType;
	}
	
	
	
}
