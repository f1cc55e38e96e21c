package unnamed;

/**
 * An unlit model as read from the models archive: vertices, triangles with their HSL colours and
 * texture ids, and the label groups that animation frames move. Definitions load it, merge
 * several, recolour and retexture it, then light it into a Model2 that the scene draws.
 *
 * The models archive's file format is not described anywhere in this program, so the byte[]
 * constructor decodes nothing: a loaded file gives a model with no vertices and no faces.
 */
public class ComponentResult
{
	/**
	 * Vertex count and positions; the z column is named values, which ColorUtil.flipBuffer
	 * negates.
	 */
	int valueCount;
	int[] verticesX = new int[0];
	int[] verticesY = new int[0];
	int[] values = new int[0];

	/**
	 * Face count and corner vertex indices; ColorUtil.flipBuffer swaps the first and last corner.
	 */
	int indexCount;
	int[] indicesA = new int[0];
	int[] indicesMid = new int[0];
	int[] indicesB = new int[0];

	/**
	 * Face colour count and HSL colours (TableUtil.replaceShortValue recolours them), and face
	 * texture ids (-1 for none).
	 */
	int count;
	short[] shortValues = new short[0];
	short[] faceTextures;

	/**
	 * Label group of each vertex, or null when the model has none.
	 */
	int[] vertexLabels;

	ComponentResult()
	{
	}

	/**
	 * A model file from the archive. Nothing is decoded.
	 */
	ComponentResult(byte[] data)
	{
	}

	/**
	 * Joins the first count parts into one model; null parts are skipped.
	 */
	public ComponentResult(ComponentResult[] parts, int count)
	{
		int vertices = 0;
		int faces = 0;
		boolean labelled = false;
		boolean textured = false;
		for (int i = 0; i < count; ++i)
		{
			ComponentResult part = parts[i];
			if (part != null)
			{
				vertices += part.valueCount;
				faces += part.indexCount;
				labelled |= part.vertexLabels != null;
				textured |= part.faceTextures != null;
			}
		}

		this.verticesX = new int[vertices];
		this.verticesY = new int[vertices];
		this.values = new int[vertices];
		this.indicesA = new int[faces];
		this.indicesMid = new int[faces];
		this.indicesB = new int[faces];
		this.shortValues = new short[faces];
		this.vertexLabels = labelled ? new int[vertices] : null;
		this.faceTextures = textured ? new short[faces] : null;
		for (int i = 0; i < count; ++i)
		{
			ComponentResult part = parts[i];
			if (part == null)
			{
				continue;
			}

			int base = this.valueCount;
			System.arraycopy(part.verticesX, 0, this.verticesX, base, part.valueCount);
			System.arraycopy(part.verticesY, 0, this.verticesY, base, part.valueCount);
			System.arraycopy(part.values, 0, this.values, base, part.valueCount);
			if (part.vertexLabels != null)
			{
				System.arraycopy(part.vertexLabels, 0, this.vertexLabels, base, part.valueCount);
			}

			for (int face = 0; face < part.indexCount; ++face)
			{
				int at = this.indexCount++;
				this.indicesA[at] = part.indicesA[face] + base;
				this.indicesMid[at] = part.indicesMid[face] + base;
				this.indicesB[at] = part.indicesB[face] + base;
				this.shortValues[at] = part.shortValues[face];
				if (this.faceTextures != null)
				{
					this.faceTextures[at] = part.faceTextures != null ? part.faceTextures[face] : -1;
				}
			}

			this.valueCount += part.valueCount;
		}

		this.count = this.indexCount;
	}

	/**
	 * The model in file group of archive, or null while the file is not available.
	 */
	public static ComponentResult load(Archive archive, int group, int file)
	{
		byte[] data = archive.takeFile(group, file);
		return data == null ? null : new ComponentResult(data);
	}

	/**
	 * Replaces every face colour equal to from.
	 */
	public void recolor(short from, short to)
	{
		TableUtil.replaceShortValue(this, from, to);
	}

	/**
	 * Replaces every face texture equal to from.
	 */
	public void retexture(short from, short to)
	{
		if (this.faceTextures != null)
		{
			for (int i = 0; i < this.indexCount; ++i)
			{
				if (this.faceTextures[i] == from)
				{
					this.faceTextures[i] = to;
				}
			}
		}
	}

	/**
	 * Null check of ColorUtil.flipBuffer; nothing to do.
	 */
	void validate()
	{
	}

	/**
	 * Called after the vertices or faces changed; the unlit model keeps no derived data.
	 */
	void onModified()
	{
	}

	/**
	 * Builds the lit model. Each face gets one lightness factor: ambient plus contrast times the
	 * cosine between the face normal and the light direction (x, y, z), over 10; a factor of 128
	 * leaves the colour unchanged.
	 */
	public Model2 light(int ambient, int contrast, int x, int y, int z)
	{
		Model2 model = new Model2();
		model.vertexCount = this.valueCount;
		model.verticesX = this.verticesX.clone();
		model.verticesY = this.verticesY.clone();
		model.verticesZ = this.values.clone();
		model.vertexLabels = Model2.groupLabels(this.vertexLabels, this.valueCount);
		model.faceCount = this.indexCount;
		model.indices1 = this.indicesA.clone();
		model.indices2 = this.indicesMid.clone();
		model.indices3 = this.indicesB.clone();
		model.faceColors = new int[this.indexCount];
		double lightLength = Math.sqrt((double) x * x + (double) y * y + (double) z * z);
		for (int face = 0; face < this.indexCount; ++face)
		{
			int a = this.indicesA[face];
			int b = this.indicesMid[face];
			int c = this.indicesB[face];
			long ux = this.verticesX[b] - this.verticesX[a];
			long uy = this.verticesY[b] - this.verticesY[a];
			long uz = this.values[b] - this.values[a];
			long vx = this.verticesX[c] - this.verticesX[a];
			long vy = this.verticesY[c] - this.verticesY[a];
			long vz = this.values[c] - this.values[a];
			double nx = uy * vz - uz * vy;
			double ny = uz * vx - ux * vz;
			double nz = ux * vy - uy * vx;
			double normalLength = Math.sqrt(nx * nx + ny * ny + nz * nz);
			double cosine = normalLength == 0.0 || lightLength == 0.0 ? 0.0 : (nx * x + ny * y + nz * z) / (normalLength * lightLength);
			int factor = ambient + (int) (contrast * Math.max(0.0, cosine)) / 10;
			model.faceColors[face] = TriangleRenderer.scaleLightness(this.shortValues[face] & 0xffff, factor);
		}

		model.resetBounds();
		return model;
	}
}
