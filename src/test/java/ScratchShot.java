import org.junit.Test;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import java.awt.image.BufferedImage;

public class ScratchShot {
	static void shot(Phone p, String name) throws Exception {
		Image img = Image.createImage(480, 320);
		p.main.paint(img.getGraphics());
		int[] px = new int[480 * 320];
		img.getRGB(px, 0, 480, 0, 0, 480, 320);
		BufferedImage b = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
		b.setRGB(0, 0, 480, 320, px, 0, 480);
		javax.imageio.ImageIO.write(b, "png", new java.io.File("/tmp/shots/" + name + ".png"));
	}
	@Test
	public void shots() throws Exception {
		new java.io.File("/tmp/shots").mkdirs();
		Phone p = new Phone();
		shot(p, "00intro");
		p.framesUntil(19, 100);
		shot(p, "19ad");
		p.key(-7);
		shot(p, "18splash");
		p.key(Canvas.KEY_NUM0);
		p.frames(3);
		shot(p, "01menu");
		p.fire();
		shot(p, "04world");
		p.fire();
		shot(p, "05level");
		p.fire();
		shot(p, "10start");
		p.key(Canvas.KEY_NUM0);
		p.frames(60);
		shot(p, "11play");
		p.framesUntil(7, 300);
		shot(p, "07crash");
		p.framesUntil(8, 300);
		shot(p, "08over");
		p.key(-6);
		p.frames(3);
		shot(p, "13shop");
	}
}
