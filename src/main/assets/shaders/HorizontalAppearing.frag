#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_u1, u_u2, u_v1, u_v2;

// The image appears from left to right: the vertex colour's alpha is how far it has come.
void main()
{
    vec4 color = texture2D(u_texture, v_texCoords);
    // The position inside the atlas region, 0 to 1 on each axis.
    vec2 p = vec2((v_texCoords.x - u_u1) / (u_u2 - u_u1), (v_texCoords.y - u_v1) / (u_v2 - u_v1));
    gl_FragColor = vec4(v_color.rgb * color.rgb, color.a * step(p.x, v_color.a));
}
