/*
 * Three quiz categories, used by MineralFactory as keys for its mineral groups.
 */
package com.de.dirk.minerals;

public enum EMineralGroup {
	MINERALS_AND_ELEMENTS,
	ROCKS, 
	GEMSTONES;	
}
