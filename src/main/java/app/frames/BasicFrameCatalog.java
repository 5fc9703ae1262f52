/*
 * Builds the list of basic frame entries from four parallel static arrays, where index i ties a
 * frame image resource to its thumbnail and two coordinate strings. buildItems copies one slot of
 * each array into a new FrameItem per index, in array order, and returns them in a raw ArrayList
 * whose elements are FrameItem. The arrays are static, so every instance and every call read the
 * same data.
 */
package app.frames;

import java.util.ArrayList;
import java.util.HashMap;

import tortemex.familyphoto.R;

public class BasicFrameCatalog {

	public ArrayList<HashMap<String, String>> itemMaps;

	/**
	 * Each call makes a new list and new FrameItem objects, so callers can change the result
	 * without affecting later calls. Element 0 carries R.drawable.frame_2 with the first string of
	 * each coordinate array.
	 */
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

		// The bound comes from frameDrawables only. The thumbnail array and both coordinate arrays
		// therefore need at least as many entries, or indexing throws
		// ArrayIndexOutOfBoundsException; all four hold 15 now.
		for (int i = 0; i < frameDrawables.length; i++) {
			FrameItem item = new FrameItem();

			// thumbnailId and drawableId get the same id here, because both arrays list the same
			// resources in the same order.
			item.thumbnailId = frameThumbnails[i];
			item.drawableId = frameDrawables[i];
			item.coordinates = frameCoordinates[i];
			item.extraCoordinates = frameExtraCoordinates[i];
			frameList.add(item);
		}

		return frameList;
	}

	/**
	 * Index i here selects row i in every other array of this class, so an entry must be added or
	 * removed at the same position in all four.
	 */
	public static int[] frameDrawables = { R.drawable.frame_2,
			R.drawable.frame_4, R.drawable.frame_8, R.drawable.frame_9,
			R.drawable.frame_11, R.drawable.frame_16, R.drawable.frame_18,
			R.drawable.frame_19, R.drawable.frame_21, R.drawable.frame_30,
			R.drawable.frame_32, R.drawable.frame_37, R.drawable.frame_38,
			R.drawable.frame_40, R.drawable.frame_43 };

	/**
	 * Each entry is a comma-separated list of groups, and each group is four colon-separated
	 * integers. Entry 0 has four groups and entry 4 has six. The last entry has a space after each
	 * comma.
	 */
	public static String[] frameCoordinates = {
			"461:87:654:284,169:55:367:252,154:322:351:548,460:417:659:612",
			"319:8:443:186,550:111:690:314,88:141:227:344,221:442:360:645,536:403:673:604",
			"297:93:469:280,590:229:752:393,34:204:191:377,149:515:311:680,413:495:577:666",
			"45:11:212:222,366:43:529:266,619:237:780:478,99:406:260:624,421:529:589:747",
			"449:24:601:152,88:21:253:184,293:252:466:405,600:248:753:398,89:448:255:616,421:497:585:649",
			"341:15:543:228,25:121:209:311,598:170:785:361,127:460:301:647,389:466:572:653",
			"245:12:474:268,18:187:194:394,301:353:477:552,606:154:780:359,78:461:234:647,584:479:755:674",
			"341:9:474:214,596:176:712:373,91:131:221:352,345:303:468:497,59:452:178:641,606:488:725:662",
			"90:49:264:213,330:184:451:410,525:15:626:201,45:418:239:595,599:402:776:576",
			"211:53:409:249,485:29:682:222,90:382:285:576,503:360:695:553",
			"57:35:236:237,547:34:725:229,307:330:486:522,580:417:757:612,41:450:223:645",
			"77:55:269:282,447:134:685:313,95:449:367:655,477:460:667:691",
			"595:45:773:219,65:41:377:199,84:374:306:532,569:384:713:652",
			"120:60:425:247,496:85:692:337,156:346:368:626,449:437:721:620",
			"166:75:373:337, 419:2:637:279, 496:351:706:620, 157:402:354:666" };

	/**
	 * Copied to FrameItem.extraCoordinates. Each entry here has as many groups as the matching
	 * frameCoordinates entry.
	 */
	public static String[] frameExtraCoordinates = {
			"418:285:695:412,130:254:398:349,110:547:375:760,424:610:707:784",
			"232:189:537:279,441:315:790:404,9:346:323:440,119:650:440:783,468:606:780:785",
			"210:275:559:375,15:376:205:501,572:389:775:520,99:681:343:789,377:667:621:789",
			"312:263:594:429,18:223:255:386,603:458:788:646,80:600:286:786,370:717:642:789",
			"378:164:705:233,10:187:279:255,264:417:505:485,546:405:788:485,43:628:301:788,370:653:644:787",
			"293:226:573:354,10:315:220:475,589:363:789:625,67:645:348:787,373:652:599:794",
			"203:270:522:342,9:405:197:453,593:365:794:472,291:555:488:715,54:655:256:787,553:678:790:789",
			"281:207:534:294,22:351:302:449,530:370:790:472,280:494:537:660,10:640:224:786,548:663:784:787",
			"19:215:316:396,278:415:495:588,463:202:680:393,7:600:287:794,572:577:790:787",
			"179:251:442:377,454:229:718:315,50:582:317:771,462:553:729:742",
			"8:297:296:435,505:286:791:402,267:584:535:773,533:671:790:792,13:707:269:793",
			"11:283:343:443,395:318:729:457,26:658:393:796,400:695:765:793",
			"17:211:422:364,563:234:788:375,22:543:375:782,464:670:786:787",
			"57:249:453:339,386:341:783:434,97:632:398:793,438:623:736:788",
			"399:278:678:355, 147:332:387:406, 432:616:771:736, 93:664:416:776" };

	public static int[] frameThumbnails = { R.drawable.frame_2,
			R.drawable.frame_4, R.drawable.frame_8, R.drawable.frame_9,
			R.drawable.frame_11, R.drawable.frame_16, R.drawable.frame_18,
			R.drawable.frame_19, R.drawable.frame_21, R.drawable.frame_30,
			R.drawable.frame_32, R.drawable.frame_37, R.drawable.frame_38,
			R.drawable.frame_40, R.drawable.frame_43 };

}
