/*
 * Builds the list of extra frame entries from three parallel static arrays, one FrameItem per
 * index in array order, and returns a new raw ArrayList of FrameItem on each call. Each item gets
 * the same resource as thumbnail and drawable, plus one coordinate string. Only coordinates is
 * filled, so extraCoordinates stays null on every item returned.
 */
package app.frames;

import java.util.ArrayList;
import java.util.HashMap;

import tortemex.familyphoto.R;

public class ExtraFrameCatalog {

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

		// Runs extraFrameDrawables.length times, which is 15. It reads the thumbnail and
		// coordinate arrays with the same i, so those two must be at least as long.
		for (int i = 0; i < extraFrameDrawables.length; i++) {
			FrameItem item = new FrameItem();

			// The thumbnail and drawable ids are equal for each entry, since both arrays list the
			// same resources in the same order.
			item.thumbnailId = extraFrameThumbnails[i];
			item.drawableId = extraFrameDrawables[i];
			item.coordinates = extraFrameCoordinates[i];
			frameList.add(item);
		}

		return frameList;
	}

	/**
	 * Mixes frameN and frame_N resources. Several also appear in BasicFrameCatalog with the same
	 * coordinate string: R.drawable.frame_9 sits at index 3 there and at index 4 here.
	 */
	public static int[] extraFrameDrawables = { R.drawable.frame3,
			R.drawable.frame20, R.drawable.frame23, R.drawable.frame29,
			R.drawable.frame_9, R.drawable.frame_13, R.drawable.frame_18,
			R.drawable.frame_19, R.drawable.frame_21, R.drawable.frame_30,
			R.drawable.frame_32, R.drawable.frame_35, R.drawable.frame_36,
			R.drawable.frame_37, R.drawable.frame_48 };

	/**
	 * Each entry is comma-separated groups of four colon-separated integers. Group counts range
	 * from three (entry 0) to six (entries 1 and 3). The last entry has a space after its first
	 * comma.
	 */
	public static String[] extraFrameCoordinates = {
			"81:170:326:368,420:137:667:284,243:387:579:572",
			"470:564:681:780,103:441:324:663,350:335:483:471,594:381:729:517,230:778:419:964,565:820:739:1007",
			"106:24:313:233,459:127:763:430,282:391:498:611,524:524:783:781",
			"348:244:508:345,76:326:238:428,625:393:786:507,82:499:241:601,528:559:692:670,119:713:201:809",
			"45:11:212:222,366:43:529:266,619:237:780:478,99:406:260:624,421:529:589:747",
			"270:57:417:235,13:282:173:473,594:155:719:308,300:411:480:630,627:420:787:623",
			"245:12:474:268,18:187:194:394,301:353:477:552,606:154:780:359,78:461:234:647,584:479:755:674",
			"341:9:474:214,596:176:712:373,91:131:221:352,345:303:468:497,59:452:178:641,606:488:725:662",
			"90:49:264:213,330:184:451:410,525:15:626:201,45:418:239:595,599:402:776:576",
			"211:53:409:249,485:29:682:222,90:382:285:576,503:360:695:553",
			"57:35:236:237,547:34:725:229,307:330:486:522,580:417:757:612,41:450:223:645",
			"314:15:491:272,576:108:772:302,31:142:228:338,82:529:342:709,522:458:733:669",
			"557:27:752:258,59:59:256:286,311:258:506:484,567:475:763:703,39:474:234:702",
			"77:55:269:282,447:134:685:313,95:449:367:655,477:460:667:691",
			"322:34:480:223, 576:140:745:344,14:106:153:274,232:420:383:599,505:477:669:673" };

	public static int[] extraFrameThumbnails = { R.drawable.frame3,
			R.drawable.frame20, R.drawable.frame23, R.drawable.frame29,
			R.drawable.frame_9, R.drawable.frame_13, R.drawable.frame_18,
			R.drawable.frame_19, R.drawable.frame_21, R.drawable.frame_30,
			R.drawable.frame_32, R.drawable.frame_35, R.drawable.frame_36,
			R.drawable.frame_37, R.drawable.frame_48 };

}
