#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform sampler2D u_texture_disp;
uniform float u_u1, u_u2, u_v1, u_v2, u_dt;

// The gem flickers with light whose pattern comes from the displacement texture.
void main()
{
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    // The position inside the atlas region, 0 to 1 on each axis.
    vec2 p = vec2((v_texCoords.x - u_u1) / (u_u2 - u_u1), (v_texCoords.y - u_v1) / (u_v2 - u_v1));
    float flash = texture2D(u_texture_disp, fract(p + vec2(u_dt * 0.159))).r;
    gl_FragColor = vec4(color.rgb + flash * (0.5 + 0.5 * sin(u_dt)) * 0.5, color.a);
}
