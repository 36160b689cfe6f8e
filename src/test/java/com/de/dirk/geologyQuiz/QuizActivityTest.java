/*
 * Drives the quiz screen end to end under Robolectric. launch starts the Activity the manifest
 * names as launcher. Private state is read by reflection: the activity's combination, and the
 * factory singleton through MineralFactoryTest. This lets a test pick an answer by its correctness
 * and check the stored counts. The singleton is dropped before each test, so every test builds its
 * factory anew from preferences.
 */
package com.de.dirk.geologyQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.de.dirk.minerals.EMineralGroup;
import com.de.dirk.minerals.Mineral;
import com.de.dirk.minerals.MineralCombination;
import com.de.dirk.minerals.MineralFactory;
import com.de.dirk.minerals.MineralFactoryTest;
import com.de.dirk.minerals.MineralGroup;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The jobs through the screen, started as Android starts the launcher Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

	/**
	 * Resolving the class from the launch intent tests the manifest entry as well; setup runs the
	 * create, start and resume steps.
	 */
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Before
	public void newProcess() throws ReflectiveOperationException {
		MineralFactoryTest.forgetFactory();
	}

	/**
	 * Reads the private field by name, so renaming it in QuizActivity breaks these tests.
	 */
	private static MineralCombination combination(Activity activity) throws ReflectiveOperationException {
		Field field = QuizActivity.class.getDeclaredField("combination");
		field.setAccessible(true);
		return (MineralCombination) field.get(activity);
	}

	/**
	 * Taps the first answer that is right, or wrong, and gives the asked mineral.
	 */
	private static Mineral answer(Activity activity, boolean right) throws ReflectiveOperationException {
		MineralCombination combination = combination(activity);
		// Exactly one of the three positions is correct, so the loop stops at a position from 1 to
		// 3 either way.
		int pos = 1;
		while (combination.isCorrect(pos) != right) {
			pos++;
		}
		activity.findViewById(QuizActivity.ANSWER_BUTTONS[pos - 1]).performClick();
		// The combination was read before the click, so this is the mineral that was just
		// answered.
		return combination.getAskedMineral();
	}

	private static String shown(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Each opening starts a new round, so its first question has three different answers even after
	 * questions in the round before. Then only one group is ticked and a level chosen.
	 */
	@Test
	public void eachOpeningAsksFromTheTickedGroupAndLevel() throws Exception {
		// Nine launches share one factory, so counts and round state carry over between them.
		// Round r ticks group r % 3 at level r / 3 + 1; for example, round 5 gives GEMSTONES at
		// level 2.
		for (int round = 0; round < 9; round++) {
			Activity activity = launch();
			ImageView picture = activity.findViewById(R.id.picture);
			assertNotNull(picture.getDrawable());
			// The picture's width must be one of the asked mineral's widths.
			assertTrue(combination(activity).getAskedMineral().getImageWidths().contains(picture.getLayoutParams().width));
			Set<String> names = new HashSet<String>();
			for (int id : QuizActivity.ANSWER_BUTTONS) {
				names.add(shown(activity, id));
			}
			// A set drops duplicates, so three entries means three different names.
			assertEquals(3, names.size());
			assertFalse(names.contains(""));

			EMineralGroup group = EMineralGroup.values()[round % 3];
			for (int i = 0; i < QuizActivity.GROUP_BOXES.length; i++) {
				((CheckBox) activity.findViewById(QuizActivity.GROUP_BOXES[i])).setChecked(i == group.ordinal());
			}
			int level = round / 3 + 1;
			((RadioButton) ((RadioGroup) activity.findViewById(R.id.level)).getChildAt(level - 1)).setChecked(true);
			// Settings are read on each tap, so all three questions after the change follow the
			// new group and level.
			for (int i = 0; i < 3; i++) {
				activity.findViewById(R.id.next).performClick();
				Mineral asked = combination(activity).getAskedMineral();
				assertEquals(level, asked.getLevel());
				assertTrue(((MineralGroup) MineralFactoryTest.groups(MineralFactory.getIntance()).get(group)).getMinerals().contains(asked));
			}
		}
	}

	@Test
	public void rightAnswerIsStoredExplainedAndBackAfterRestart() throws Exception {
		Activity activity = launch();
		Mineral asked = answer(activity, true);
		SharedPreferences prefs = activity.getSharedPreferences("minerals", Context.MODE_PRIVATE);
		// A right answer raises both counts, so one tap gives 1 in each key.
		assertEquals(1, prefs.getInt(asked.getKeyCorrect(), 0));
		assertEquals(1, prefs.getInt(asked.getKeyAsked(), 0));
		String details = shown(activity, R.id.info);
		// The details begin with the right/wrong word, a line break, the name and the rendered
		// formula.
		assertTrue(details, details.startsWith("Right!\n" + asked.getName() + " " + Html.fromHtml(asked.getFormula(), 0)));
		assertTrue(details, details.contains("Streak: " + asked.getStreak()));

		// Dropping the factory and launching again reloads it from preferences, as a new process
		// would. The mineral is looked up again by image file name, because the restarted factory
		// holds new objects.
		MineralFactoryTest.forgetFactory();
		launch();
		Mineral restarted = MineralFactoryTest.find(asked.getImagefile());
		assertEquals(1, restarted.getCorrect());
		assertEquals(1, restarted.getAsked());
	}

	@Test
	public void wrongAnswerStoresOnlyAsked() throws Exception {
		Activity activity = launch();
		Mineral asked = answer(activity, false);
		SharedPreferences prefs = activity.getSharedPreferences("minerals", Context.MODE_PRIVATE);
		// A wrong answer never writes the correct key.
		assertFalse(prefs.contains(asked.getKeyCorrect()));
		assertEquals(1, prefs.getInt(asked.getKeyAsked(), 0));
		assertTrue(shown(activity, R.id.info).startsWith("Wrong!"));
	}

	@Test
	public void noGroupTickedAsksForOne() throws Exception {
		Activity activity = launch();
		for (int id : QuizActivity.GROUP_BOXES) {
			((CheckBox) activity.findViewById(id)).setChecked(false);
		}
		activity.findViewById(R.id.next).performClick();
		assertEquals(activity.getString(R.string.tick_group), shown(activity, R.id.info));
		// The screen stays open and waits for a group to be ticked.
		assertFalse(activity.isFinishing());
	}
}
