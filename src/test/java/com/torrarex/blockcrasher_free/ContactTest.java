/*
 * Checks the collision rules in Logic.contact on an empty stage 1 with score 0 and combo 1: paddle
 * zones, walls and the bottom line, block faces, block kinds and bullets. The balls are built so
 * that one update carries them into the contact. assertSpeed checks that each bounce keeps accX² +
 * accY² at 32.
 */
package com.torrarex.blockcrasher_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrarex.blockcrasher_free.obj.Ball;
import com.torrarex.blockcrasher_free.obj.Block;
import com.torrarex.blockcrasher_free.obj.Bullet;

import org.junit.Before;
import org.junit.Test;

public class ContactTest extends Player {
	@Before
	public void emptyStage() throws Exception {
		startEmptyStage1();
	}

	/** A moving ball that reaches (x, y) on its next update with the given speed. */
	private Ball ballAt(float x, float y, float accX, float accY) {
		// Starting one step back means the single update lands the ball on (x, y) and runs the
		// paddle contact there. The paddle arguments of update are ignored because the ball is
		// moveable.
		Ball ball = new Ball(x - accX, y - accY, 19.2f, logic);
		ball.moveable();
		ball.accX = accX;
		ball.accY = accY;
		ball.update(0, 0, 0);
		return ball;
	}

	private void assertSpeed(Ball ball) {
		// The default (4, -4) ball gives 16 + 16 = 32; the 0.01 tolerance allows for float
		// rounding.
		assertEquals(32, ball.accX * ball.accX + ball.accY * ball.accY, 0.01f);
	}

	@Test
	public void paddleZonesTurnTheBallUpAtConstantSpeed() {
		// the paddle spans x 192..288
		game.m_combo = 5;
		// A hit at the paddle's centre keeps accX and turns accY upward, and it resets the combo
		// from 5 to 1.
		Ball ball = ballAt(240, 600, 3, 4);
		assertEquals(3, ball.accX, 0);
		assertTrue(ball.accY < 0);
		assertSpeed(ball);
		assertEquals(1, game.m_combo);

		// A ball moving right that lands near the left end is sent back left, more steeply the
		// nearer it is to the end: x 194 gives accX between -5 and -3, x 199 between -4 and -2,
		// and x 205 between -3 and 0.
		ball = ballAt(194, 600, 4, 4);
		assertTrue(ball.accX <= -3 && ball.accX >= -5);
		assertSpeed(ball);
		ball = ballAt(199, 600, 4, 4);
		assertTrue(ball.accX <= -2 && ball.accX >= -4);
		ball = ballAt(205, 600, 4, 4);
		assertTrue(ball.accX <= 0 && ball.accX >= -3);
		// A ball already moving left keeps its accX in that zone.
		ball = ballAt(205, 600, -2, 4);
		assertEquals(-2, ball.accX, 0);
		ball = ballAt(286, 600, -4, 4);
		assertTrue(ball.accX >= 3 && ball.accX <= 5);
		assertSpeed(ball);

		// At x 100 the ball misses the paddle, so accY stays 4.
		ball = ballAt(100, 600, 3, 4);
		assertEquals(4, ball.accY, 0);
	}

	@Test
	public void wallsTurnTheBallAndTheBottomLineTakesIt() {
		// The wall and bottom checks call the two-argument contact directly, with no update, so
		// the ball is not moved first.
		Ball ball = new Ball(460, 400, 19.2f, logic);
		ball.accX = 3;
		Logic.contact.contact(ball, ball.radius);
		assertEquals(-3, ball.accX, 0);
		ball.x = 20;
		Logic.contact.contact(ball, ball.radius);
		assertEquals(3, ball.accX, 0);
		ball.y = 150;
		ball.accY = -4;
		Logic.contact.contact(ball, ball.radius);
		assertEquals(4, ball.accY, 0);
		assertFalse(ball.isDead);
		// y 150 turned the ball at the top, while y 630 is past the bottom line and kills the
		// ball.
		ball.y = 630;
		Logic.contact.contact(ball, ball.radius);
		assertTrue(ball.isDead);
	}

	/** A block of the given kind at grid cell (6, 20), centred on (240, 400). */
	private Block block(int kind) {
		// Putting the block in blockArray lets contact_block see its neighbours and mark it dead
		// in place.
		Block block = new Block(240, 400, 34, 17, kind, 0, 6, 20);
		logic.blockArray[20][6] = block;
		return block;
	}

	/** Touches the block with a ball whose 20 x 20 sprite sits at (left, top). */
	private Ball hit(Block block, float left, float top, float accX, float accY, boolean fireball) {
		// The centre is set 10 in from (left, top) to match the sprite's place, and contact_block
		// runs without an update.
		Ball ball = new Ball(left + 10, top + 10, 19.2f, logic);
		ball.ball.setPosition(left, top);
		ball.accX = accX;
		ball.accY = accY;
		ball.fireball = fireball;
		Logic.contact.contact_block(ball, block);
		return ball;
	}

	@Test
	public void blockFacesBounceTheBallAndBreakNormalBlocksForPoints() {
		// the block spans x 223..257 and y 391.5..408.5
		Ball ball = hit(block(5), 230, 406, 3, -4, false);
		// The sprite spans 230..250 by 406..426 and overlaps the bottom face while moving up, so
		// accY turns positive.
		assertTrue(ball.accY > 0);
		assertSpeed(ball);
		assertEquals(10, game.m_score);
		assertEquals(2, game.m_combo);
		assertTrue(logic.blockArray[20][6].isDead);
		// Each break scores 10 times the combo before the combo rises: 20, 30 and 40 after the
		// first 10, which makes 100.
		assertTrue(hit(block(5), 230, 374, 3, 4, false).accY < 0);
		// The sprite spans x 206..226 and meets the left face at 223 while moving right, so accX
		// turns negative.
		assertTrue(hit(block(5), 206, 390, 3, 4, false).accX < 0);
		assertTrue(hit(block(5), 254, 390, -3, 4, false).accX > 0);
		assertEquals(10 + 20 + 30 + 40, game.m_score);

		// a face against a neighbour is inside the wall and does not bounce
		logic.blockArray[21][6] = new Block(240, 417, 34, 17, 5, 0, 6, 21);
		assertTrue(hit(block(5), 230, 406, 3, -4, false).accY < 0);
	}

	@Test
	public void hardBlocksCrackUnbreakableBlocksStayAndFireballsPassThrough() {
		Block hard = block(2);
		// A hard block (2) becomes 3 on its first hit, scores nothing and still bounces the ball.
		Ball ball = hit(hard, 230, 406, 3, -4, false);
		assertEquals(3, hard.blocknum);
		assertFalse(hard.isDead);
		assertEquals(0, game.m_score);
		assertTrue(ball.accY > 0);

		Block wall = block(1);
		// A normal ball only sets bcontact on an unbreakable block, which starts its hit frames.
		hit(wall, 230, 406, 3, -4, false);
		assertTrue(wall.bcontact);
		assertFalse(wall.isDead);
		// Even a fireball bounces off an unbreakable block.
		assertTrue(hit(wall, 230, 406, 3, -4, true).accY > 0);

		Block normal = block(7);
		// A fireball breaks a normal block and keeps its course, so accY stays negative.
		ball = hit(normal, 230, 406, 3, -4, true);
		assertTrue(normal.isDead);
		assertTrue(ball.accY < 0);
	}

	@Test
	public void bulletsBreakBlocksAndDieOnThemOrAtTheTop() {
		Block normal = block(4);
		// The bullet's top edge at 406 lies inside the block's 391.5..408.5 span, so it hits and
		// scores 10 at combo 1.
		Bullet bullet = new Bullet(240, 406);
		Logic.contact.contact_bullet(bullet, normal);
		assertTrue(normal.isDead);
		assertTrue(bullet.isDead);
		assertEquals(10, game.m_score);

		// A bullet at y 120 dies at the top without reaching the block at y 400.
		Bullet high = new Bullet(100, 120);
		Logic.contact.contact_bullet(high, block(4));
		assertTrue(high.isDead);
		assertFalse(logic.blockArray[20][6].isDead);
	}
}
