/*
 * Builds the quote frame list with one FrameItem per index of three parallel static arrays. Each
 * item holds a quote image resource as both thumbnail and drawable, plus one coordinate string.
 * Each buildItems call returns a new raw ArrayList of FrameItem in array order, and
 * extraCoordinates is never set.
 */
package app.frames;

import java.util.ArrayList;
import java.util.HashMap;

import tortemex.familyphoto.R;

public class QuoteFrameCatalog {

	public ArrayList<HashMap<String, String>> itemMaps;

	public ArrayList buildItems() {
		ArrayList<FrameItem> frameList = new ArrayList<FrameItem>();

		itemMaps = new ArrayList<HashMap<String, String>>();
		if (itemMaps.size() > 0 || itemMaps != null) {

			for (int j = 0; j < itemMaps.size(); j++) {
				FrameItem item = new FrameItem();

				item.imageId = itemMaps.get(j).get("ImageId");

				item.coordinates = itemMaps.get(j).get("cordinate");

				frameList.add(item);

			}

		}

		// Bounded by quoteDrawables.length, which is 14. quoteThumbnails and quoteCoordinates must
		// keep at least that many entries.
		for (int i = 0; i < quoteDrawables.length; i++) {
			FrameItem item = new FrameItem();

			item.thumbnailId = quoteThumbnails[i];
			item.drawableId = quoteDrawables[i];
			item.coordinates = quoteCoordinates[i];
			frameList.add(item);
		}

		return frameList;
	}

	/**
	 * The order is not numeric: index 0 is quotes5 and index 5 is quotes1. The coordinates follow
	 * this order, so reordering one array means reordering the others the same way.
	 */
	public static int[] quoteDrawables = { R.drawable.quotes5,
			R.drawable.quotes7, R.drawable.quotes6, R.drawable.quotes8,
			R.drawable.quotes3, R.drawable.quotes1, R.drawable.quotes2,
			R.drawable.quotes4, R.drawable.quotes9, R.drawable.quotes10,
			R.drawable.quotes11, R.drawable.quotes12, R.drawable.quotes14,
			R.drawable.quotes15 };

	/**
	 * Group counts vary from three (entry 2) to six (entries 12 and 13). Entry 10 has a space
	 * after some of its commas.
	 */
	public static String[] quoteCoordinates = {
			"359:30:635:236,30:110:282:293,18:328:246:499,400:442:733:733",
			"328:82:576:333,106:310:315:549,340:376:557:596,588:308:780:539",
			"110:36:316:312,338:271:619:555,583:572:790:850",
			"257:132:439:273,76:373:327:565,386:371:637:572",
			"117:515:265:634,566:494:703:606,735:435:889:560",
			"30:78:390:398,405:328:688:621,61:444:310:691",
			"8:37:306:301,443:37:698:298,365:337:593:545",
			"61:322:315:694,381:242:617:597,629:401:877:791",
			"23:323:231:560,299:323:500:525,563:331:784:601",
			"10:132:245:356,348:77:541:240,166:357:375:549,378:453:659:684",
			"19:20:235:257, 347:0:562:248,115:394:303:612,567:418:746:633, 585:85:785:309",
			"217:94:485:343,26:356:212:538,241:474:491:719,560:809:745:996",
			"159:13:344:176,417:135:632:320,78:243:261:402,406:349:579:497,192:453:375:606,592:434:766:587",
			"371:13:552:190,551:146:728:324,129:76:317:252,43:292:222:470,498:383:680:557,180:475:359:650" };

	public static int[] quoteThumbnails = { R.drawable.quotes5,
			R.drawable.quotes7, R.drawable.quotes6, R.drawable.quotes8,
			R.drawable.quotes3, R.drawable.quotes1, R.drawable.quotes2,
			R.drawable.quotes4, R.drawable.quotes9, R.drawable.quotes10,
			R.drawable.quotes11, R.drawable.quotes12, R.drawable.quotes14,
			R.drawable.quotes15 };
}
