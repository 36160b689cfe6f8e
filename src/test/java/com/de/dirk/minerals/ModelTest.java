/*
 * Checks the model rules that questions rest on: formula markup, picture names, which minerals a
 * combination may hold, and how a round avoids repeats. mineral builds a minimal entry whose image
 * name equals its name. Checks that depend on chance are repeated many times.
 */
package com.de.dirk.minerals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The model's rules that the questions rest on. Math.random is not seeded, so each check holds on
 * every draw.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

	static Mineral mineral(String name, int level, Integer... widths) {
		return new Mineral(name, name, Arrays.asList(widths), level, new MineralFormula(""), "", "", "", "", "", "");
	}

	@Test
	public void formulaRendersSubAndSupAndSubWins() {
		// In "Fe2+O4" the sup run covers "2+" at index 2, and the subs cover "2" at index 2 and
		// "4" at index 5.
		MineralFormula formula = new MineralFormula("Fe2+O4");
		formula.addSup(2, 2);
		formula.addSub(2, 1);
		formula.addSub(5, 2);
		// Where sub and sup overlap, only the sub tag is written, so "+" alone is superscript.
		assertEquals("Fe<sub>2</sub><sup>+</sup>O<sub>4</sub>", formula.toString());
	}

	@Test
	public void randomImagefileMatchesNameToWidth() {
		assertEquals("pyrite", mineral("pyrite", 1, 150).getRandomImagefile().getImageFile());
		Mineral quartz = mineral("quartz", 1, 100, 200, 300);
		for (int i = 0; i < 50; i++) {
			MineralImage image = quartz.getRandomImagefile();
			// Widths 100, 200 and 300 map to suffixes 1 to 3, so a width of 200 must name quartz2.
			int n = image.getWidth() / 100;
			assertEquals(n == 1 ? "quartz" : "quartz" + n, image.getImageFile());
		}
	}

	@Test
	public void combinationHoldsThreeMineralsOfTheLevel() {
		MineralGroup group = new MineralGroup(EMineralGroup.ROCKS);
		for (String name : new String[] {"granite", "basalt", "gneiss"}) {
			group.addMineral(mineral(name, 2, 100));
		}
		// Level 2 has exactly three entries, so every combination must use all three, and level 1
		// has none.
		group.addMineral(mineral("slate", 3, 100));
		for (int i = 0; i < 20; i++) {
			// Each draw starts a new round, so earlier draws do not narrow the choice.
			group.resetRound();
			MineralCombination combination = group.createMineralCombination(2);
			Mineral asked = combination.getAskedMineral();
			assertNotSame(asked, combination.getFalseMineral1());
			assertNotSame(asked, combination.getFalseMineral2());
			assertNotSame(combination.getFalseMineral1(), combination.getFalseMineral2());
			int right = 0;
			for (int pos = 1; pos <= 3; pos++) {
				assertEquals(2, combination.getAnswer(pos).getLevel());
				if (combination.isCorrect(pos)) {
					right++;
					assertEquals(asked, combination.getAnswer(pos));
				}
			}
			assertEquals(1, right);
		}
		// A level with no minerals gives an IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> group.createMineralCombination(1));
	}

	@Test
	public void mineralAskedThisRoundIsNotAskedAgainWhileMoreThanFiveRemain() {
		MineralGroup group = new MineralGroup(EMineralGroup.GEMSTONES);
		// Seven minerals at level 3; after the first question six remain in the round, more than
		// five.
		for (int i = 0; i < 7; i++) {
			group.addMineral(mineral("gem" + i, 3, 100));
		}
		Mineral first = group.createMineralCombination(3).getAskedMineral();
		// Repeated because the draw is random; the first asked mineral must never come back.
		for (int i = 0; i < 100; i++) {
			assertNotSame(first, group.minimalCorrectRatio(3));
		}
	}
}
