package wmt.common.gui.utilities;

import portal.ui.internationalisation.LanguageConstants;

/** Holds the version id of this deliverable.
 */
public class StringDictionary {
	/**The VERSION id of this deliverable. */
   public static final String VERSION_ID = "8.2.58";
	
   /** Prints the version id, with underscores instead of dots when the tag argument is given.
    * @param args The arguments selecting the output form.
    */
   public static void main(String[] args) {
      // Only exactly one argument equal to the tag gives "8_2_58"; any other arguments print
      // "8.2.58".
      if (args.length == 1 && LanguageConstants.TAG.get().equals(args[0])) {
      	System.out.println(VERSION_ID.replace('.', '_'));
      } else {
      	System.out.println(VERSION_ID);
      }
   }
	
   private StringDictionary() {/* Empty by design */}
}
