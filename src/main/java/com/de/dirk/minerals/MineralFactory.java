/*
 * Loads the quiz's mineral catalogue once and hands out questions from it. The first getIntance
 * call with preferences and a context builds the singleton: the constructor reads the grouped
 * minerals from a serialized asset, then restores each mineral's counts from the preferences.
 * Later calls ignore their arguments, and the no-argument form, which Mineral uses when saving
 * counts, throws until that first call. getLowestMineralCombination chooses a group and delegates
 * to MineralGroup for the question, and reset starts a new round in every group.
 */
package com.de.dirk.minerals;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MineralFactory{

	private final SharedPreferences mineralPrefs;
	private Map<EMineralGroup, MineralGroup> mineralGroups;
	private final Context context;
	private static MineralFactory instance = null;
	
	
	public static MineralFactory getIntance(SharedPreferences mineralPrefs, Context c){
            if(instance == null)
            {
                    instance = new MineralFactory(mineralPrefs, c);
            }
            return instance;
	}
	
	public static MineralFactory getIntance(){
         if(instance == null)
         {
        	 throw new IllegalStateException("You need to pass a shared preference before");
         }
         return instance;
}
	
	public MineralFactory(SharedPreferences mineralPrefs, Context c){
		this.mineralPrefs = mineralPrefs;
		this.context = c;
		
		// These three empty groups are replaced by the map read from the asset a few steps below,
		// so the asset decides which groups exist.
		mineralGroups = new HashMap<EMineralGroup, MineralGroup>();
		MineralGroup rocks = new MineralGroup(EMineralGroup.ROCKS);
		MineralGroup minerals = new MineralGroup(EMineralGroup.MINERALS_AND_ELEMENTS);
		MineralGroup gemstones = new MineralGroup(EMineralGroup.GEMSTONES);
		mineralGroups.put(EMineralGroup.MINERALS_AND_ELEMENTS, minerals);
		mineralGroups.put(EMineralGroup.ROCKS, rocks);
		mineralGroups.put(EMineralGroup.GEMSTONES, gemstones);
		
		mineralGroups = this.importFromBin();
		Log.w("Size minerals", mineralGroups.get(EMineralGroup.MINERALS_AND_ELEMENTS).size() + "");
		Log.w("Size minerals", mineralGroups.get(EMineralGroup.ROCKS).size() + "");
		Log.w("Size minerals", mineralGroups.get(EMineralGroup.GEMSTONES).size() + "");
		
		//Fill with user info
		for(MineralGroup mineralGroup : mineralGroups.values()){
			for(Mineral mineral : mineralGroup.getMinerals()){
				// Uses the same key format as Mineral.getKeyCorrect and getKeyAsked; keys that are
				// missing default to 0.
				String keyCorrect = "correct_" + mineral.getImagefile();
				String keyAsked = "asked_" + mineral.getImagefile();
				mineral.setCorrect(mineralPrefs.getInt(keyCorrect, 0));
				mineral.setAsked(mineralPrefs.getInt(keyAsked, 0));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private HashMap<EMineralGroup,MineralGroup> importFromBin(){
	    // Try-with-resources closes both streams; the cast relies on the asset holding a HashMap
	    // from group type to group.
	    try (InputStream fin = context.getAssets().open("minerals.ser");
	        ObjectInputStream ois = new ObjectInputStream(fin))
	      {
	        return (HashMap<EMineralGroup, MineralGroup>) ois.readObject();
	      }
	      	catch(IOException ex)
	      {
	        ex.printStackTrace();
	      
	      } catch (ClassNotFoundException e) {
		}
	    // Reached only when reading failed, and the constructor then receives null.
	    return null;
	}
	
	/**
	 * Picks a random selected group twice and keeps the group whose worst mineral
	 * has the lowest correct ratio (or was asked fewer than 3 times), then builds a combination from it.
	 * @param selectedGroupTypes groups from which the minerals may be asked
	 * @param level Level how hard the picture is recognizable
	 * @return the combination of the asked mineral and two wrong answers
	 */
	public MineralCombination getLowestMineralCombination(Set<EMineralGroup> selectedGroupTypes, int level){
		// An empty set leaves no group to draw from.
		if(selectedGroupTypes.size() == 0){
			throw new IllegalArgumentException();
		}
		
		// Starts above the highest possible ratio of 1.0, so the first draw always replaces
		// groupToChose.
		float lowestCorrectRatio = 1.01f;
		MineralGroup groupToChose = mineralGroups.get(0);
		
		
		List<MineralGroup> selectedMineralGroups = new ArrayList<MineralGroup>();
		for(EMineralGroup groupType : selectedGroupTypes){
			selectedMineralGroups.add(mineralGroups.get(groupType));
		}
		
		// Makes two draws, which may hit the same group; the weaker candidate wins.
		for(int i = 0; i<2; i++){
			// Select randomly a mineral group, then its worst mineral
 			int sizeOfSelectedMineralGroups = selectedMineralGroups.size();
			int selectRandom = (int) (Math.random() * sizeOfSelectedMineralGroups);
			
			MineralGroup mineralGroup = selectedMineralGroups.get(selectRandom);
			Mineral minimalCorrectInGroup = mineralGroup.minimalCorrectRatio(level);
			// Minerals asked fewer than 3 times are always preferred
			 if(lowestCorrectRatio > minimalCorrectInGroup.correctRatio() || minimalCorrectInGroup.getAsked() < 3){
				// For example, if the first draw's worst mineral has ratio 0.5 after 10 questions,
				// lowest becomes 0.5. A second draw with ratio 0.8 but asked only twice still wins
				// and sets lowest to 0.8.
				lowestCorrectRatio = minimalCorrectInGroup.correctRatio();
				groupToChose = mineralGroup;
			}
		}
			
		return groupToChose.createMineralCombination(level);
	}

	/**
	 * Clears every group's already-asked list, so all minerals can be asked again.
	 */
	public void reset() {
		for(MineralGroup mineralGroup : mineralGroups.values()){
			mineralGroup.resetRound();
		}
		
	}

	public SharedPreferences getMineralPrefs() {
		return mineralPrefs;
	}
	
	
	
}
