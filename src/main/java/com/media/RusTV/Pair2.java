/*
 * Mutable pair of two arbitrary objects with value equality. Two pairs are equal when both slots
 * are equal by equals, and two nulls count as equal. hashCode XORs the slot hashes, which keeps it
 * consistent with equals. toString joins the slots with three fixed labels.
 */
package com.media.RusTV;

public class Pair2 {
  private static final String[] labels = {
          decryptString(stringToChars("")),
          decryptString(stringToChars("")),
          decryptString(stringToChars(""))
  };
  public Object first;
  public Object second;

  public Pair2() {
    first = null;
    second = null;
  }

  /**
   * Shallow copy: the new pair refers to the same slot objects.
   */
  public Pair2(Pair2 copyFrom) {
    first = copyFrom.first;
    second = copyFrom.second;
  }

  public Pair2(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  /**
   * XORs each char in place with one of five keys chosen by index % 5, then interns the result.
   */
  private static String decryptString(char[] chArr) {
    for(int i = 0, len = chArr.length; len > i; i++) {
      char orig = chArr[i];
      int key;
      switch(i % 5) {
        case 0: key = 71; break;
        case 1: key = 114; break;
        case 2: key = 32; break;
        case 3: key = 11; break;
        case 4: key = 44; break;
        default: key = 44; break;
      }
      chArr[i] = (char)(orig ^ key);
    }
    return new String(chArr).intern();
  }

  private static char[] stringToChars(String str) {
    char [] chArr = str.toCharArray();
    if(chArr.length == 1) {
      chArr[0] ^= 44;
    }
    return chArr;
  }

  /**
   * Returns false for null; otherwise it compares each slot with equals, treating null as equal
   * only to null.
   */
  public boolean sameAs(Pair2 comparePair) {
    return comparePair != null
            && (first == null ? comparePair.first == null : first.equals(comparePair.first))
            && (second == null ? comparePair.second == null : second.equals(comparePair.second));
  }

  /**
   * Returns a shallow copy through the copy constructor, without using super.clone().
   */
  public synchronized Object clone() {
    return new Pair2(this);
  }

  public boolean equals(Object o) {
    return (o instanceof Pair2) && sameAs((Pair2) o);
  }

  /**
   * A null slot counts as 0; for example, a first hash of 6 with second null gives 6. Swapping the
   * slots gives the same hash because XOR is symmetric.
   */
  public int hashCode() {
    int hash = (first == null ? 0 : first.hashCode());
    if(second != null)
      hash = hash ^ second.hashCode();
      return hash;
    }

  public String toString() {
    // Prints labels[2], first, labels[1], second and labels[0] in that order; a null slot prints
    // as "null".
    return labels[2] + first + labels[1] + second + labels[0];
  }
}
