/*
 * Drives two customer-service chat pieces under Robolectric: the full-screen image viewer, which
 * loads its picture from the test server through Glide and closes on a single tap, and the
 * satisfaction survey dialog, whose list is filled from the options set on the IMChatManager
 * singleton and whose item click records the chosen option there and dismisses the dialog.
 */
package com.alrabex.smart.misc;

import static com.alrabex.smart.misc.Shopper.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.alrabex.smart.R;
import com.alrabex.smart.ShopTest;
import com.alrabex.smart.chat.ImageViewLookActivity;
import com.alrabex.smart.chat.InvestigateDialog;
import com.alrabex.smart.chat.view.TouchImageView;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.model.entity.Investigate;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The customer-service chat's pieces, with the 7moor stand-in. */
public class ChatTest extends ShopTest {

	@Test
	public void chatImageShowsFullScreenAndATapClosesIt() {
		// The image path is built on server.baseUrl(), so the picture comes from the test's own
		// server.
		final ImageViewLookActivity look = launch(ImageViewLookActivity.class,
				new Intent().putExtra("imagePath", server.baseUrl() + "/img/chat1.png")).setup().get();
		final TouchImageView image = (TouchImageView) look.findViewById(R.id.matrixImageView);
		// Each check advances the main looper by 20 ms and lays the window out, so Glide's posted
		// work and view measuring can run before the drawable is inspected.
		waitFor("the image", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			layOut(look);
			// Glide fades from the placeholder into the loaded picture
			return image.getDrawable() instanceof TransitionDrawable
					&& ((TransitionDrawable) image.getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable;
		});

		// A DOWN and an UP 50 ms apart at the same point (40, 40), sharing one down time, form a
		// single tap gesture.
		long now = SystemClock.uptimeMillis();
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 40, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 40, 40, 0));
		assertTrue(look.isFinishing());

		// Without the imagePath extra the viewer is expected to finish already during setup.
		assertTrue("no image closes at once",
				launch(ImageViewLookActivity.class, new Intent()).setup().get().isFinishing());
	}

	@Test
	public void satisfactionSurveySubmitsTheChosenOption() {
		List<Investigate> options = Arrays.asList(new Investigate("非常满意"), new Investigate("满意"), new Investigate("不满意"));
		// The options must be on the singleton before the dialog is shown, since its list is
		// expected to hold exactly these three.
		IMChatManager.getInstance().setInvestigate(options);
		Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
		InvestigateDialog survey = new InvestigateDialog();
		survey.show(chat.getFragmentManager(), "investigate");
		// Flushing the transaction makes show() take effect now, so survey.getView() is available
		// below.
		chat.getFragmentManager().executePendingTransactions();

		ListView list = (ListView) survey.getView().findViewById(R.id.investigate_list);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("满意", text(list.getAdapter().getView(1, null, list), android.R.id.text1));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		// assertSame requires the very Investigate instance at position 1 to be submitted, not an
		// equal copy; the dismissal is another pending transaction, flushed before isAdded is
		// checked.
		assertSame(options.get(1), IMChatManager.getInstance().getSubmittedInvestigate());
		chat.getFragmentManager().executePendingTransactions();
		assertFalse(survey.isAdded());
	}
}
