/*
 * Builds the t_frame list from three parallel static arrays. Each index becomes one FrameItem
 * carrying the same resource as thumbnail and drawable, plus one coordinate string. Each call
 * returns a new raw ArrayList of FrameItem. The arrays run from t_frame11 down to t_frame2, so the
 * list order is descending by resource name.
 */
package app.frames;

import java.util.ArrayList;
import java.util.HashMap;

import tortemex.familyphoto.R;

public class TFrameCatalog {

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

		// Loops tFrameDrawables.length times, which is 10, reading tFrameThumbnails and
		// tFrameCoordinates at the same index.
		for (int i = 0; i < tFrameDrawables.length; i++) {
			FrameItem item = new FrameItem();

			item.thumbnailId = tFrameThumbnails[i];
			item.drawableId = tFrameDrawables[i];
			item.coordinates = tFrameCoordinates[i];
			frameList.add(item);
		}

		return frameList;
	}

	public static int[] tFrameDrawables = { R.drawable.t_frame11,
			R.drawable.t_frame10, R.drawable.t_frame9, R.drawable.t_frame8,
			R.drawable.t_frame7, R.drawable.t_frame6, R.drawable.t_frame5,
			R.drawable.t_frame4, R.drawable.t_frame3, R.drawable.t_frame2 };

	/**
	 * Many entries put a space after commas, and entry 0 mixes both forms, so splitting on commas
	 * alone leaves a leading space on some groups. Entries hold four to six groups each.
	 */
	public static String[] tFrameCoordinates = {
			"25:52:311:400,328:17:757:226, 350:251:780:635, 29:424:310:782, 390:664:794:785",
			"64:296:224:489,263:201:496:488, 272:527:475:667, 506:421:729:596, 512:602:700:762, 85:512:241:713",
			"17:53:223:369, 276:58:496:374, 536:58:743:374, 541:420:744:728, 279:417:488:729, 12:418:226:731",
			"34:38:362:367, 432:32:765:361, 442:429:766:765, 37:433:359:768",
			"16:18:395:370, 11:400:381:736, 421:411:788:752, 423:38:791:380",
			"4:214:209:427, 2:437:226:678, 273:438:531:710, 582:473:796:702",
			"27:100:252:340,293:87:492:353,532:100:761:339,42:438:238:702,279:450:502:691,548:440:741:703",
			"178:22:461:321,513:8:757:335,197:443:442:771,490:454:771:758",
			"47:38:410:236,52:300:405:489,493:110:736:358,51:556:410:750,495:448:747:728",
			"259:128:533:663,12:172:235:387,15:416:236:632,561:172:783:386,561:418:784:636" };

	public static int[] tFrameThumbnails = { R.drawable.t_frame11,
			R.drawable.t_frame10, R.drawable.t_frame9, R.drawable.t_frame8,
			R.drawable.t_frame7, R.drawable.t_frame6, R.drawable.t_frame5,
			R.drawable.t_frame4, R.drawable.t_frame3, R.drawable.t_frame2 };

}
