/*
 * Builds the catalogue outside the app: main fills three MineralGroups with nine entries each,
 * three on each of levels 1 to 3. It then serializes a HashMap from EMineralGroup to group into
 * one file. Each Mineral takes a display name, an image base name and one width per picture. Then
 * come a level, a formula, and the text fields that the quiz shows as details. The formula helper
 * marks single subscript characters, and superscript runs are added with addSup by hand.
 */
package com.de.dirk.minerals;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Builds the three groups and writes them with Java serialization to the path in args[0]; the app
 * ships the result as the asset minerals.ser. Rocks have no formula.
 */
public class MineralCatalogue {

	public static void main(String[] args) throws IOException {
		// Levels set here decide which questions can be asked; the factory test requires at least
		// three per level in every group.
		MineralGroup minerals = new MineralGroup(EMineralGroup.MINERALS_AND_ELEMENTS);
		// Three widths mean three pictures, whose drawable names are quartz, quartz2 and quartz3.
		minerals.addMineral(new Mineral("Quartz", "quartz", Arrays.asList(200, 180, 220), 1, formula("SiO2", 3), "Oxides", "Silicon dioxide", "colourless, white", "7", "2.65 g/cm³", "white"));
		minerals.addMineral(new Mineral("Pyrite", "pyrite", Arrays.asList(200), 1, formula("FeS2", 3), "Sulfides", "Iron sulfide", "brass yellow", "6–6.5", "5.0 g/cm³", "greenish black"));
		minerals.addMineral(new Mineral("Gold", "gold", Arrays.asList(200), 1, formula("Au"), "Elements", "Gold", "golden yellow", "2.5–3", "19.3 g/cm³", "golden yellow"));
		minerals.addMineral(new Mineral("Galena", "galena", Arrays.asList(200), 2, formula("PbS"), "Sulfides", "Lead sulfide", "lead grey", "2.5", "7.6 g/cm³", "lead grey"));
		minerals.addMineral(new Mineral("Fluorite", "fluorite", Arrays.asList(200), 2, formula("CaF2", 3), "Halides", "Calcium fluoride", "violet, green, yellow", "4", "3.18 g/cm³", "white"));
		minerals.addMineral(new Mineral("Halite", "halite", Arrays.asList(200, 160), 2, formula("NaCl"), "Halides", "Sodium chloride", "colourless, white", "2", "2.17 g/cm³", "white"));
		// Positions count from zero: in "Fe2+Fe3+2O4" the '2' at index 8 and the '4' at index 10
		// become subscript.
		MineralFormula magnetite = formula("Fe2+Fe3+2O4", 8, 10);
		// Length 2 makes "2+" at index 2 and "3+" at index 6 superscript.
		magnetite.addSup(2, 2);
		magnetite.addSup(6, 2);
		minerals.addMineral(new Mineral("Magnetite", "magnetite", Arrays.asList(200), 3, magnetite, "Oxides", "Iron oxide", "black", "5.5–6.5", "5.2 g/cm³", "black"));
		minerals.addMineral(new Mineral("Hematite", "hematite", Arrays.asList(200), 3, formula("Fe2O3", 2, 4), "Oxides", "Iron oxide", "steel grey, red", "5–6", "5.3 g/cm³", "red brown"));
		minerals.addMineral(new Mineral("Gypsum", "gypsum", Arrays.asList(200), 3, formula("CaSO4·2H2O", 4, 8), "Sulfates", "Calcium sulfate", "colourless, white", "2", "2.3 g/cm³", "white"));

		MineralGroup rocks = new MineralGroup(EMineralGroup.ROCKS);
		// Rocks get a formula with no marks.
		rocks.addMineral(new Mineral("Granite", "granite", Arrays.asList(200, 220), 1, formula(""), "Plutonic rock", "Feldspar, quartz, mica", "grey, pink", "6–7", "2.7 g/cm³", "–"));
		rocks.addMineral(new Mineral("Sandstone", "sandstone", Arrays.asList(200), 1, formula(""), "Sedimentary rock", "Quartz", "beige, red, grey", "6–7", "2.3 g/cm³", "–"));
		rocks.addMineral(new Mineral("Obsidian", "obsidian", Arrays.asList(200), 1, formula(""), "Volcanic glass", "Rhyolitic glass", "black", "5–5.5", "2.4 g/cm³", "white"));
		rocks.addMineral(new Mineral("Basalt", "basalt", Arrays.asList(200), 2, formula(""), "Volcanic rock", "Plagioclase, pyroxene", "dark grey, black", "6", "3.0 g/cm³", "–"));
		rocks.addMineral(new Mineral("Marble", "marble", Arrays.asList(200), 2, formula(""), "Metamorphic rock", "Calcite", "white, grey", "3–4", "2.7 g/cm³", "white"));
		rocks.addMineral(new Mineral("Limestone", "limestone", Arrays.asList(200), 2, formula(""), "Sedimentary rock", "Calcite", "white, grey, beige", "3–4", "2.6 g/cm³", "white"));
		rocks.addMineral(new Mineral("Gneiss", "gneiss", Arrays.asList(200), 3, formula(""), "Metamorphic rock", "Feldspar, quartz, mica", "grey, banded", "6–7", "2.7 g/cm³", "–"));
		rocks.addMineral(new Mineral("Slate", "slate", Arrays.asList(200), 3, formula(""), "Metamorphic rock", "Mica, chlorite, quartz", "dark grey", "3–4", "2.8 g/cm³", "grey"));
		rocks.addMineral(new Mineral("Pumice", "pumice", Arrays.asList(200), 3, formula(""), "Volcanic rock", "Rhyolitic glass", "white, light grey", "6", "below 1 g/cm³", "white"));

		MineralGroup gemstones = new MineralGroup(EMineralGroup.GEMSTONES);
		gemstones.addMineral(new Mineral("Diamond", "diamond", Arrays.asList(200, 180), 1, formula("C"), "Elements", "Carbon", "colourless", "10", "3.52 g/cm³", "none"));
		gemstones.addMineral(new Mineral("Ruby", "ruby", Arrays.asList(200), 1, formula("Al2O3", 2, 4), "Oxides", "Corundum", "red", "9", "4.0 g/cm³", "white"));
		gemstones.addMineral(new Mineral("Amethyst", "amethyst", Arrays.asList(200), 1, formula("SiO2", 3), "Oxides", "Quartz", "violet", "7", "2.65 g/cm³", "white"));
		// Each digit of a two-digit count gets its own mark, so "18" is marked at 10 and 11.
		gemstones.addMineral(new Mineral("Emerald", "emerald", Arrays.asList(200), 2, formula("Be3Al2Si6O18", 2, 5, 8, 10, 11), "Silicates", "Beryl", "green", "7.5–8", "2.7 g/cm³", "white"));
		gemstones.addMineral(new Mineral("Sapphire", "sapphire", Arrays.asList(200), 2, formula("Al2O3", 2, 4), "Oxides", "Corundum", "blue", "9", "4.0 g/cm³", "white"));
		// In "Fe3Al2(SiO4)3" the marks at 2, 5, 10 and 12 fall on the 3, the 2, the 4 and the 3
		// after the bracket.
		gemstones.addMineral(new Mineral("Garnet", "garnet", Arrays.asList(200), 2, formula("Fe3Al2(SiO4)3", 2, 5, 10, 12), "Silicates", "Almandine", "dark red", "7.5", "4.3 g/cm³", "white"));
		gemstones.addMineral(new Mineral("Topaz", "topaz", Arrays.asList(200), 3, formula("Al2SiO4(F,OH)2", 2, 6, 13), "Silicates", "Aluminium silicate", "colourless, yellow, blue", "8", "3.55 g/cm³", "white"));
		gemstones.addMineral(new Mineral("Peridot", "peridot", Arrays.asList(200), 3, formula("(Mg,Fe)2SiO4", 7, 11), "Silicates", "Olivine", "olive green", "6.5–7", "3.3 g/cm³", "white"));
		// The dot and "n" stay normal text; only the 2 at index 3 and the 2 at index 7 are
		// subscript.
		gemstones.addMineral(new Mineral("Opal", "opal", Arrays.asList(200), 3, formula("SiO2·nH2O", 3, 7), "Oxides", "Hydrous silica", "white, play of colours", "5.5–6.5", "2.1 g/cm³", "white"));

		// The keys are how the factory's groups are looked up; the factory test reads each group
		// by its EMineralGroup.
		HashMap<EMineralGroup, MineralGroup> groups = new HashMap<EMineralGroup, MineralGroup>();
		groups.put(EMineralGroup.MINERALS_AND_ELEMENTS, minerals);
		groups.put(EMineralGroup.ROCKS, rocks);
		groups.put(EMineralGroup.GEMSTONES, gemstones);
		// Overwrites the file named by args[0]; a run without arguments fails here before anything
		// is written.
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(args[0]));
		out.writeObject(groups);
		out.close();
	}

	/**
	 * A formula whose characters at the given positions are subscript.
	 */
	private static MineralFormula formula(String text, int... subs) {
		MineralFormula formula = new MineralFormula(text);
		// Each index marks exactly one character; a longer subscript run would need addSub with
		// another length.
		for (int index : subs) {
			formula.addSub(index, 1);
		}
		return formula;
	}
}
