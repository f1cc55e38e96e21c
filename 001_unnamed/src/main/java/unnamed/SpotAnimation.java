/*
 * Holds an actor's spot animation state for the ActorSpotAnim interface and provides two unrelated
 * float helpers: a quicksort that reorders an index array alongside a float array, and a
 * one-component point transform. Fields are stored as products: the constructor and setters
 * multiply each argument by one constant, and the getters multiply the stored field by a different
 * constant. A direct field read therefore generally gives the stored product, not the value that
 * was set.
 */
package unnamed;

import net.runelite.api.ActorSpotAnim;

public class SpotAnimation extends ListNode
	implements ActorSpotAnim {
	
	public int id;
	
	public int height;
	
	public int scale;
	
	public int frame;
	
	public int cycle;
	
	public SpotAnimation(int id, int height, int scale, int frame) {
		// Zero times any constant is zero, so getCycle returns 0 until setCycle is called.
		cycle = 0;
		this.id = id * 2130482053;
		this.height = height * -450550175;
		this.scale = scale * 1773861223;
		this.frame = frame * -144781641;
	}
	
	/**
	 * Sorts array[leftIndex..rightIndex] ascending in place and applies each swap to indexArray
	 * too, so each payload stays with its float. The middle element is the pivot, parked at
	 * rightIndex during the partition, and values equal to it stay on the right. For [3, 1, 2],
	 * pivot 1 moves to the end, no value is below it, so it lands at index 0, giving [1, 2, 3],
	 * and [2, 3] is sorted next. polarFlag must be the checked constant, or any range of two or
	 * more throws.
	 */
	public static void sortByFloat(float[] array, int[] indexArray, int leftIndex, int rightIndex,
	                               int polarFlag) {
		try {
			if(leftIndex < rightIndex) {
				if(polarFlag != -1214749373) {
					throw new IllegalStateException();
				}
				int pivotIndex = (rightIndex + leftIndex) / 2;
				float pivotValue = array[pivotIndex];
				array[pivotIndex] = array[rightIndex];
				array[rightIndex] = pivotValue;
				int pivotPayload = indexArray[pivotIndex];
				indexArray[pivotIndex] = indexArray[rightIndex];
				indexArray[rightIndex] = pivotPayload;
				int currentIndex = leftIndex;
				int swapIndex = leftIndex;
				while(currentIndex < rightIndex) {
					if(polarFlag != -1214749373) {
						throw new IllegalStateException();
					}
					if(array[currentIndex] < pivotValue) {
						if(polarFlag != -1214749373) {
							throw new IllegalStateException();
						}
						float swapValue = array[currentIndex];
						array[currentIndex] = array[swapIndex];
						array[swapIndex] = swapValue;
						int swapPayload = indexArray[currentIndex];
						indexArray[currentIndex] = indexArray[swapIndex];
						indexArray[swapIndex] = swapPayload;
						swapIndex++;
					}
					currentIndex++;
				}
				array[rightIndex] = array[swapIndex];
				array[swapIndex] = pivotValue;
				indexArray[rightIndex] = indexArray[swapIndex];
				indexArray[swapIndex] = pivotPayload;
				sortByFloat(array, indexArray, leftIndex, swapIndex - 1, -1214749373);
				sortByFloat(array, indexArray, swapIndex + 1, rightIndex, -1214749373);
			}
		} catch(RuntimeException runtimeexception) {
			throw Errors.wrap(runtimeexception, "te.ar()");
		}
	}
	
	public static float transformPoint(Matrix4 matrix, float x, float y, float z) {
		if(matrix == null) {
			matrix.setIdentity();
		}
		// m00, m10 and m20 weight the inputs, and the translation m30 is added as a constant term.
		return x * matrix.m00 + y * matrix.m10 + z * matrix.m20 + matrix.m30;
	}
	
	@Override
	public int getCycle() {
		return cycle * 539345293;
	}
	
	@Override
	public int getFrame() {
		return frame * 779185927;
	}
	
	@Override
	public int getHeight() {
		return height * -19530335;
	}
	
	@Override
	public int getId() {
		return id * 265841997;
	}
	
	@Override
	public void setCycle(int cycle) {
		this.cycle = cycle * -1959761595;
	}
	
	@Override
	public void setFrame(int frame) {
		this.frame = frame * -144781641;
	}
	
	@Override
	public void setHeight(int height) {
		this.height = height * -450550175;
	}
	
	@Override
	public void setId(int id) {
		this.id = id * 2130482053;
	}
	
}
