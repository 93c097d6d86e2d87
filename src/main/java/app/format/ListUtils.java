/*
 * Null-aware equality: two lists match when both are null, or when they have the same size and
 * their elements are pairwise equal in order, with objectsEqual treating two nulls as equal.
 */
package app.format;

import java.util.List;

public class ListUtils 
{
	public static <T> boolean listsEqual(List<T> list1, List<T> list2)
	{
		if (list1 == list2) return true;
		if (list1 != null && list2 == null) return false;
		if (list1 == null && list2 != null) return false;
		if (list1.size() != list2.size()) return false;
		for(int i=0; i < list1.size(); ++i)
		{
			if (!objectsEqual(list1.get(i), list2.get(i))) return false;
		}
		return true;
	}
	
    public static boolean objectsEqual(Object a, Object b) 
    {
        return (a == null)? (b == null): a.equals(b);
      }
}
