/*
 * Builds the factory from the shipped asset with the app's own context and checks the catalogue
 * and the stored counts. Its static helpers reach the factory's private state by reflection, and
 * QuizActivityTest uses them as well. forgetFactory clears the singleton. groups reads the group
 * map, and find searches the factory made last. Counts are seeded in preferences before the
 * factory is built, because the factory reads them when it is created.
 */
package com.de.dirk.minerals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The factory made from the shipped asset with the app's own context.
 */
@RunWith(RobolectricTestRunner.class)
public class MineralFactoryTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Same file name as the activity uses, so the counts seen here are the app's.
	 */
	private final SharedPreferences prefs = context.getSharedPreferences("minerals", Context.MODE_PRIVATE);

	/**
	 * MineralFactory.instance is static and outlives a test: each test forgets it, as a new process
	 * would, so that the next getIntance builds a fresh factory.
	 */
	@Before
	public void newProcess() throws ReflectiveOperationException {
		forgetFactory();
	}

	public static void forgetFactory() throws ReflectiveOperationException {
		Field instance = MineralFactory.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// Null for both the instance and the value, because the field is static.
		instance.set(null, null);
	}

	public static Map<?, ?> groups(MineralFactory factory) throws ReflectiveOperationException {
		Field field = MineralFactory.class.getDeclaredField("mineralGroups");
		field.setAccessible(true);
		return (Map<?, ?>) field.get(factory);
	}

	/**
	 * The mineral with this image file in the factory made last.
	 */
	public static Mineral find(String imagefile) throws ReflectiveOperationException {
		// Uses the factory already built in this test; it does not make one from preferences.
		for (Object group : groups(MineralFactory.getIntance()).values()) {
			for (Mineral mineral : ((MineralGroup) group).getMinerals()) {
				if (mineral.getImagefile().equals(imagefile)) {
					return mineral;
				}
			}
		}
		// Null when no mineral has that image file.
		return null;
	}

	@Test
	public void catalogueHasThreeMineralsInEveryLevelAndEveryPicture() throws ReflectiveOperationException {
		Map<?, ?> groups = groups(MineralFactory.getIntance(prefs, context));
		for (EMineralGroup type : EMineralGroup.values()) {
			// Sized 4 so that levels 1 to 3 index directly; slot 0 stays unused.
			int[] perLevel = new int[4];
			for (Mineral mineral : ((MineralGroup) groups.get(type)).getMinerals()) {
				perLevel[mineral.getLevel()]++;
				for (int n = 1; n <= mineral.getImageWidths().size(); n++) {
					// The first picture has no suffix, and later ones append their number, so
					// three widths give quartz, quartz2 and quartz3.
					String name = mineral.getImagefile() + (n == 1 ? "" : n);
					// getIdentifier gives 0 when no drawable has that name.
					assertNotEquals(name, 0, context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
				}
			}
			assertTrue(type + " " + Arrays.toString(perLevel), perLevel[1] >= 3 && perLevel[2] >= 3 && perLevel[3] >= 3);
		}
	}

	@Test
	public void storedCountsComeBackAndAnswersStoreThem() throws ReflectiveOperationException {
		// commit writes synchronously, so the values are stored before the factory reads them.
		prefs.edit().putInt("correct_gold", 2).putInt("asked_gold", 5).commit();
		MineralFactory.getIntance(prefs, context);
		Mineral gold = find("gold");
		assertEquals(2, gold.getCorrect());
		assertEquals(5, gold.getAsked());
		// correct raises both counts and wrong raises only asked: 2 becomes 3, and 5 becomes 6 and
		// then 7.
		gold.correct();
		gold.wrong();
		assertEquals(3, prefs.getInt("correct_gold", 0));
		assertEquals(7, prefs.getInt("asked_gold", 0));
	}
}
