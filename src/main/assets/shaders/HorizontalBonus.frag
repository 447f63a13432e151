#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_u1, u_u2, u_v1, u_v2, u_dt;

// A bright band pulses along the gem's middle row.
void main()
{
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    // The position inside the atlas region, 0 to 1 on each axis.
    vec2 p = vec2((v_texCoords.x - u_u1) / (u_u2 - u_u1), (v_texCoords.y - u_v1) / (u_v2 - u_v1));
    float band = 1.0 - smoothstep(0.0, 0.15, abs(p.y - 0.5));
    gl_FragColor = vec4(color.rgb + band * (0.5 + 0.5 * sin(u_dt * 6.2832)), color.a);
}
