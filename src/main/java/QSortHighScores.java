import java.util.Vector;

//
//  Contains a function that quick sorts a Vector of HighScores in terms of score attribute only.
//
public class QSortHighScores {
   /**
    * Sorts list[low..high] in place into ascending score order, using the middle element's score
    * as pivot. Equal scores may change relative order, and a range with high <= low is left as is.
    */
   public static void QuickSort(Vector list, int low, int high) throws Exception {
      int left = low, right = high;

      if (high > low) {
         // Split item in half.
         int score = ((HighScore)list.elementAt((low + high) / 2)).getScore();

         while (left <= right)         {
            // The bounds checks keep both scans inside low..high.
            while ((left < high) && (((HighScore)list.elementAt(left)).getScore() < score))
               left++;

            while ((right > low) && (((HighScore)list.elementAt(right)).getScore() > score))
               right--;

            if (left <= right)
               {
               // Swap the objects on the list.
               swap(list, left, right);
               left++;
               right--;
               }
            }

         if( low < right )            // Sort the lower.
            QuickSort( list, low, right );
         if( left < high )            // Sort the upper.
            QuickSort( list, left, high );
         }
      }

   private static void swap( Vector data, int left, int right ){
      HighScore temp = (HighScore)data.elementAt(left);

      // Swap item.
      data.setElementAt(data.elementAt(right),left);

      // Swap item.
      data.setElementAt( temp, right );
   }

   /**
    * An empty vector passes high = -1 and is left unchanged. Every element must be a HighScore, or
    * the cast fails.
    */
   public static void sort( Vector data ) throws Exception {
      QSortHighScores.QuickSort( data, 0,
        data.size() - 1 );
   }

}
